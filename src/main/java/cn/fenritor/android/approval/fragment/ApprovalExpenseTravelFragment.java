/*
 * Builds the travel-expense section of a reimbursement form: selected expense items are split into
 * traffic, live and other groups, each shown by a child item fragment, with per-group head totals
 * and bottom price lines. Data moves through the ApprovalCache singleton: pickers started from
 * onClick write the selection there and set resultCode to 200. onActivityResult then regroups it
 * with sepratePriceType, and refreshData and setBottomPrice recompute the totals. When opened with
 * tag 1 or scene 1, saved detail data from the cache is grouped by sepratePriceTypeResponse
 * instead, and scene 1 hides the add controls. refreshView and refreshPrice let callers redraw the
 * groups or subtract an amount.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalRelateBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class ApprovalExpenseTravelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed in as the CXR argument and written into every body item built by sepratePriceType
     * through setCxr.
     */
    String cxr;
    /**
     * Launch flags read from the arguments. tag and scene also decide in initJumpData whether
     * saved detail data is loaded, and tag is forwarded to every picker activity.
     */
    boolean isShowSp;
    int model;
    int tag;
    int scene;

    @ViewInject(R.id.approval_expense_travel_applylist_layout)
    LinearLayout applylist_layout;
    @ViewInject(R.id.approval_expense_travel_timetravel_layout)
    LinearLayout timetravel_layout;

    @ViewInject(R.id.approval_expense_travel_traffic_layout)
    LinearLayout traffic_layout;

    /**
     * Each group has a pull row (layout plus arrow image) that only takes clicks once
     * setJtVisibleOrGone enables it, an item container that hosts the group's child fragment, and
     * an add control.
     */
    @ViewInject(R.id.approval_expense_travel_traffic_pull_layout)
    LinearLayout traffic_pull_layout;
    @ViewInject(R.id.approval_expense_travel_traffic_pull_img)
    ImageView traffic_pull_img;

    @ViewInject(R.id.approval_expense_travel_trafficitem_layout)
    LinearLayout trafficitem_layout;
    /**
     * Bound to the id ending in _img; onClick's traffic add case switches on that same id.
     */
    @ViewInject(R.id.approval_expense_travel_trafficadd_img)
    TextView trafficadd_tv;
    //住宿费
    @ViewInject(R.id.approval_expense_travel_live_layout)
    LinearLayout live_layout;

    @ViewInject(R.id.approval_expense_travel_live_pull_layout)
    LinearLayout live_pull_layout;
    @ViewInject(R.id.approval_expense_travel_live_pull_img)
    ImageView live_pull_img;

    @ViewInject(R.id.approval_expense_travel_liveitem_layout)
    LinearLayout liveitem_layout;
    @ViewInject(R.id.approval_expense_travel_liveadd_img)
    TextView liveadd_tv;

    @ViewInject(R.id.approval_expense_travel_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.approval_expense_travel_other_pull_layout)
    LinearLayout other_pull_layout;
    @ViewInject(R.id.approval_expense_travel_other_pull_img)
    ImageView other_pull_img;
    @ViewInject(R.id.approval_expense_travel_otheritem_layout)
    LinearLayout otheritem_layout;
    @ViewInject(R.id.approval_expense_travel_otheradd_img)
    TextView otheradd_tv;

    /**
     * Hidden in scene 1 by hintAdd, together with the three add controls.
     */
    @ViewInject(R.id.approval_expense_travel_applyandtravel_layout)
    LinearLayout applyandtravel_layout;

    /**
     * Only made visible by setBottomPrice when a body item has one of its three counted yelx
     * codes; nothing in this class hides it again.
     */
    @ViewInject(R.id.approval_expense_travel_applyprice_layout)
    LinearLayout applyprice_layout;
    @ViewInject(R.id.approval_expense_travel_borrowprice_tv)
    TextView borrowprice_tv;//抵扣
    @ViewInject(R.id.approval_expense_travel_discountprice_tv)
    TextView discountprice_tv;//本次拆单金额

    @ViewInject(R.id.approval_expense_travel_applyallprice_tv)
    TextView applyallprice_tv;//付款金额

    public double zfy;//总费用
    public double sqbxfy;//申请报销费用
    public double cdje = 0.0;//拆单金额
    /**
     * Set to sqbxfy whenever refreshData runs and then lowered by each refreshPrice call, so it
     * holds the payable amount currently displayed.
     */
    double finalbxfy;//最终付款金额--减去每一项删除的时候


    /**
     * Created together with the parent so that initJumpData can call setData and setHeadinfo on
     * them before bindFragment attaches them to their containers.
     */
    public TravelAndApprovalReimburseItemFragment trafficFragment = new TravelAndApprovalReimburseItemFragment();//交通费
    public TravelAndApprovalReimburseItemFragment liveFragment = new TravelAndApprovalReimburseItemFragment();//住宿费
    public TravelAndApprovalReimburseItemFragment otherFragment = new TravelAndApprovalReimburseItemFragment();//其它

    /**
     * These two list objects live as long as the fragment: both grouping methods clear and refill
     * them, and the same objects are assigned into ApprovalCache, so the cache sees every later
     * change to them.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();

    /**
     * True means the group's list is expanded; the first pull click sets it false, shows the down
     * image and collapses the child list.
     */
    boolean jtShow = true;//交通费用项是否展开
    boolean zsShow = true;
    boolean qtShow = true;

    @ViewInject(R.id.approval_expense_travel_detail_tv)
    TextView detail_tv;//申请单调用明细

    /**
     * Points at ApprovalCache.selectList rather than a copy, and is reread after each accepted
     * picker result.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectlist;//已经选择的费用项

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.approval_expense_travel_fragemnt, container, false);
        // Injection must follow inflation because it binds the @ViewInject fields to views inside
        // this inflated layout.
        x.view().inject(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any leftover 200, so onActivityResult only accepts a result code written after
        // this view was created.
        ApprovalCache.getInstance().resultCode = 0;
        // initJumpData must run before bindFragment: it fills the cached jt, zs and qt lists that
        // bindFragment packs into the child fragments' arguments, and it configures the children
        // through setData and setHeadinfo.
        initJumpData();
        bindFragment();
        // Pull rows are not registered here; setJtVisibleOrGone adds or removes their listener per
        // group.
        trafficadd_tv.setOnClickListener(this);//交通费用新增
        liveadd_tv.setOnClickListener(this);//住宿费
        otheradd_tv.setOnClickListener(this);//其它费用新增
        applylist_layout.setOnClickListener(this);//申请单选择
        timetravel_layout.setOnClickListener(this);//时间引入差旅
        detail_tv.setOnClickListener(this);
    }

    /**
     * Reads the arguments with defaults scene 0, model 1, tag 0 and IS_PEND false, then loads data
     * in up to two steps. A non-empty cached selection is grouped first; when tag is 1 or scene is
     * 1, the cached detail response is grouped afterwards, clearing and replacing what the first
     * step produced.
     */
    private void initJumpData() {
        cxr = getArguments().getString("CXR");
        scene = getArguments().getInt("SCENE", 0);
        model = getArguments().getInt("MODEL", 1);
        tag = getArguments().getInt("TAG", 0);
        isShowSp = getArguments().getBoolean("IS_PEND", false);
        //申请单
        selectlist = ApprovalCache.getInstance().selectList;
        if (selectlist != null && !selectlist.isEmpty()) {
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
        }
        // Each child gets the same flags plus true and its own group number, 1 for traffic, 3 for
        // other and 2 for live, matching the type numbers used by setJtVisibleOrGone.
        trafficFragment.setData(scene, tag, model, isShowSp, true, 1);
        otherFragment.setData(scene, tag, model, isShowSp, true, 3);
        liveFragment.setData(scene, tag, model, isShowSp, true, 2);
        //首次加载
        if (tag == 1 || scene == 1) {
            // Requires ApprovalCache.reimburseDetailData to be set before this fragment opens with
            // tag 1 or scene 1; its head list from getBxbtjh and body list from getBxmxjh are
            // grouped as they stand.
            TravelAndApprovalReimbursementResponse totalResponse = ApprovalCache.getInstance().reimburseDetailData;
            List<TravelAndApprovalReimburseDeatilHeadinfos> headinfos = totalResponse.getBxbtjh();
            List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos = totalResponse.getBxmxjh();
            sepratePriceTypeResponse(headinfos, bodyinfos);
            refreshData();
            setBottomPrice();
        }
        // Scene 1 only shows saved data, so the add controls and the import layout are hidden.
        if (1 == scene) {
            hintAdd();
        }
    }

    /**
     * For each group, the pull row is enabled when its cached body list has entries and disabled
     * when the list is null or empty; then each child fragment gets its cached list. Unlike the
     * grouping methods, this path can also turn a pull row off.
     */
    public void refreshView() {
        if (ApprovalCache.getInstance().jtBodyinfos != null && !ApprovalCache.getInstance().jtBodyinfos.isEmpty()) {
            setJtVisibleOrGone(1, true);
        } else {
            setJtVisibleOrGone(1, false);
        }

        if (ApprovalCache.getInstance().zsBodyinfos != null && !ApprovalCache.getInstance().zsBodyinfos.isEmpty()) {
            setJtVisibleOrGone(2, true);
        } else {
            setJtVisibleOrGone(2, false);
        }

        if (ApprovalCache.getInstance().qtBodyinfos != null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty()) {
            setJtVisibleOrGone(3, true);
        } else {
            setJtVisibleOrGone(3, false);
        }
        trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyinfos);
        liveFragment.refreshView(ApprovalCache.getInstance().zsBodyinfos);
        otherFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);
    }

    /**
     * Only hides the views; the click listeners set in onViewCreated stay registered.
     */
    private void hintAdd() {
        SetViewUtils.setVisible(trafficadd_tv, false);
        SetViewUtils.setVisible(liveadd_tv, false);
        SetViewUtils.setVisible(otheradd_tv, false);
        SetViewUtils.setVisible(applyandtravel_layout, false);
    }

    /**
     * Each child receives its group's current cached list under the key ITEM, and the cast assumes
     * those lists are Serializable. The arguments are set before the transaction runs, and replace
     * then puts each child into its item container.
     */
    private void bindFragment() {
        Bundle trafficBundle = new Bundle();
        trafficBundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().jtBodyinfos);
        trafficFragment.setArguments(trafficBundle);

        Bundle liveBundle = new Bundle();
        liveBundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().zsBodyinfos);
        liveFragment.setArguments(liveBundle);

        Bundle otherBundle = new Bundle();
        otherBundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().qtBodyinfos);
        otherFragment.setArguments(otherBundle);

        getChildFragmentManager().beginTransaction().
                replace(R.id.approval_expense_travel_trafficitem_layout, trafficFragment).
                replace(R.id.approval_expense_travel_liveitem_layout, liveFragment).
                replace(R.id.approval_expense_travel_otheritem_layout, otherFragment).commit();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApprovalExpenseTravelFragment.class);
        // Every picker is started with request code 100 and receives the current cached selection
        // as seletlist; its outcome comes back through ApprovalCache, not through the result
        // Intent.
        switch (v.getId()) {
            case R.id.approval_expense_travel_timetravel_layout://时间引入差旅
                Intent myTravelIntent = new Intent(getActivity(), TravelAndApprovalMyTravelActivity.class);
                myTravelIntent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                myTravelIntent.putExtra("TAG", tag);
                startActivityForResult(myTravelIntent, 100);
                break;
            case R.id.approval_expense_travel_applylist_layout://申请单引入
                Intent intent = new Intent(getActivity(), TravelAndApprovalNewReimbursementApplyListActivity.class);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent.putExtra("TAG", tag);
                startActivityForResult(intent, 100);
                break;
            // The three add cases open the same spend list activity and differ only in the type
            // extra, 1, 2 or 3, which matches the group numbering; TYPE is the fixed string 99004
            // for all of them.
            case R.id.approval_expense_travel_trafficadd_img://交通费
                Intent intent1 = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("TYPE", "99004");
                intent1.putExtra("TAG", tag);
                intent1.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent1, 100);

                break;
            case R.id.approval_expense_travel_liveadd_img://住宿费
                Intent intent2 = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("TYPE", "99004");
                intent2.putExtra("TAG", tag);
                intent2.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent2, 100);

                break;
            case R.id.approval_expense_travel_otheradd_img://其它费用新增
                Intent intent3 = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent3.putExtra("type", 3);
                intent3.putExtra("TYPE", "99004");
                intent3.putExtra("TAG", tag);
                intent3.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent3, 100);
                break;
            // Pull cases flip the group's flag, swap the arrow image and pass the new state to the
            // child. For example, the first click sets qtShow from true to false, shows the down
            // image and calls showList(false).
            case R.id.approval_expense_travel_other_pull_layout:
                if (qtShow) {
                    qtShow = false;//便于切换
                    other_pull_img.setImageResource(R.mipmap.down);
                } else {
                    qtShow = true;
                    other_pull_img.setImageResource(R.mipmap.up);
                }
                otherFragment.showList(qtShow);
                break;
            case R.id.approval_expense_travel_traffic_pull_layout:
                if (jtShow) {
                    jtShow = false;//便于切换
                    traffic_pull_img.setImageResource(R.mipmap.down);
                } else {
                    jtShow = true;
                    traffic_pull_img.setImageResource(R.mipmap.up);
                }

                trafficFragment.showList(jtShow);
                break;
            case R.id.approval_expense_travel_live_pull_layout:
                if (zsShow) {
                    zsShow = false;//便于切换
                    live_pull_img.setImageResource(R.mipmap.down);
                } else {
                    zsShow = true;
                    live_pull_img.setImageResource(R.mipmap.up);
                }
                liveFragment.showList(zsShow);
                break;
            // The detail activity gets the combined body list only when it has entries; otherwise
            // it starts without a bodyinfoses extra.
            case R.id.approval_expense_travel_detail_tv:
                Intent intent4 = new Intent(getActivity(), TravelAndApprovalRelateBorrowListActivity.class);
                if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
                    intent4.putExtra("bodyinfoses", (Serializable) bodyinfoses);
                }
                startActivity(intent4);
                break;
        }
        // Tracking calls run after the switch for every clicked view, including ids with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent's resultCode is ignored; a picker signals acceptance by setting
        // ApprovalCache.resultCode to 200. Resetting it to 0 at once keeps a later return with
        // code 100 from regrouping the same selection again.
        if (requestCode == 100 && 200 == (ApprovalCache.getInstance().resultCode)) {

            ApprovalCache.getInstance().resultCode = 0;
            selectlist = ApprovalCache.getInstance().selectList;
            // An emptied selection is regrouped as an empty list, so the totals, cached lists and
            // item fragments are cleared.
            if (selectlist == null)
                selectlist = new ArrayList<>();
            // Regroups, totals the heads, pushes each group's new cached list to its child, then
            // recomputes the bottom prices. refreshData must follow sepratePriceType because it
            // sums the heads that method rebuilds.
            sepratePriceType(selectlist);
            refreshData();
            trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyinfos);
            liveFragment.refreshView(ApprovalCache.getInstance().zsBodyinfos);
            otherFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);
            setBottomPrice();
        }
    }

    /**
     * 根据三种类型设置右侧拉伸按钮的显示与点击
     *
     * @param type       1交通费2住宿费3其它
     * @param isShowPull 是否显示右侧拉伸按钮并注册点击
     */
    public void setJtVisibleOrGone(int type, boolean isShowPull) {
        // Showing the arrow and registering this fragment as the listener go together, so a hidden
        // arrow also means the pull row ignores taps; a type other than 1, 2 or 3 changes nothing.
        if (1 == type) {
            if (isShowPull) {
                SetViewUtils.setVisible(traffic_pull_img, true);
                traffic_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(traffic_pull_img, false);
                traffic_pull_layout.setOnClickListener(null);
            }
        } else if (2 == type) {
            if (isShowPull) {
                SetViewUtils.setVisible(live_pull_img, true);
                live_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(live_pull_img, false);
                live_pull_layout.setOnClickListener(null);
            }
        } else if (3 == type) {

            if (isShowPull) {
                SetViewUtils.setVisible(other_pull_img, true);
                other_pull_layout.setOnClickListener(this);
            } else {
                SetViewUtils.setVisible(other_pull_img, false);
                other_pull_layout.setOnClickListener(null);
            }

        }

    }

    /**
     * 刷新申请报销总费用
     */

    private void refreshData() {
        // Both totals restart at zero, so repeated calls do not accumulate. Each non-null head
        // adds getFpfy to zfy and getSqbxfy to sqbxfy; for example, heads with sqbxfy 150.5 and
        // 300.0 give 450.5. A null or non-numeric amount string makes Double.parseDouble throw.
        zfy = 0.0;
        sqbxfy = 0.0;
        if (headinfoses != null && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (headinfoses.get(i) != null) {
                    zfy += Double.parseDouble(headinfoses.get(i).getFpfy());
                    sqbxfy += Double.parseDouble(headinfoses.get(i).getSqbxfy());
                }
            }
        }
        // Any amounts subtracted earlier by refreshPrice are discarded here.
        finalbxfy = sqbxfy;
        //费用金额
        SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
    }

    /**
     * 按订单类型将已选费用项分为交通、住宿、其它三类，并生成对应的头部信息
     * 首次打开时在onViewCreated中初始化，选择返回后在onActivityResult中更新
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> selectlist) {

        // Body items are rebuilt per group from the selection. Each group's bx total sums
        // getEditJe and its fp total sums getPj.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtinfos = new ArrayList<>();//交通费
        List<TravelAndApprovalReimburseDetailBodyinfos> zsinfos = new ArrayList<>();//住宿费
        List<TravelAndApprovalReimburseDetailBodyinfos> qtinfos = new ArrayList<>();//其它费
        headinfoses.clear();//每次都要重置一下数据
        bodyinfoses.clear();//每次都要重置一下数据
        double jtbxfy = 0;
        double jtfpfy = 0;
        double zsbxfy = 0;
        double zsfpfy = 0;
        double qtbxfy = 0;
        double qtfpfy = 0;


        // Assumes every selected item has a non-null ddlx, editJe and pj. A ddlx of 01001, 06001
        // or 10001 goes to the traffic group, 03001 to live, and any other code to other; each
        // item is copied field by field into a new body item stamped with cxr.
        for (int i = 0; i < selectlist.size(); i++) {
            TravelAndApprovalGetReimburseListinfos queryBean = selectlist.get(i);
            if (queryBean.getDdlx().equals("01001") || queryBean.getDdlx().equals("06001") || queryBean.getDdlx().equals("10001")) {
                jtbxfy += Double.parseDouble(queryBean.getEditJe());
                jtfpfy += Double.parseDouble(queryBean.getPj());
                TravelAndApprovalReimburseDetailBodyinfos item = new TravelAndApprovalReimburseDetailBodyinfos();
                item.setYelx(queryBean.getDdlx());
                item.setXcxx(queryBean.getXcxx());
                item.setFyje(queryBean.getPj());
                item.setBxje(queryBean.getEditJe());
                item.setFyfsrq(queryBean.getCxrq());
                item.setSpyj(queryBean.getSpyj());
                item.setSpfy(queryBean.getSpfy());
                item.setBxfpjh(queryBean.getBxfpjh());
                item.setCxr(cxr);
                item.setYwdh(queryBean.getDdbh());
                item.setBz(queryBean.getNote());
                item.setTkno(queryBean.getMxid());
                jtinfos.add(item);
                // Repeated once per matching item with the same effect; this path only enables
                // pull rows and never disables one.
                setJtVisibleOrGone(1, true);
            } else if (queryBean.getDdlx().equals("03001")) {
                zsbxfy += Double.parseDouble(queryBean.getEditJe());
                zsfpfy += Double.parseDouble(queryBean.getPj());
                TravelAndApprovalReimburseDetailBodyinfos item = new TravelAndApprovalReimburseDetailBodyinfos();
                item.setYelx(queryBean.getDdlx());
                item.setXcxx(queryBean.getXcxx());
                item.setFyje(queryBean.getPj());
                item.setBxje(queryBean.getEditJe());
                item.setFyfsrq(queryBean.getCxrq());
                item.setSpyj(queryBean.getSpyj());
                item.setSpfy(queryBean.getSpfy());
                item.setBxfpjh(queryBean.getBxfpjh());
                item.setCxr(cxr);
                item.setYwdh(queryBean.getDdbh());
                item.setBz(queryBean.getNote());
                item.setTkno(queryBean.getMxid());
                zsinfos.add(item);
                setJtVisibleOrGone(2, true);

                //其它
            } else {
                qtbxfy += Double.parseDouble(queryBean.getEditJe());
                qtfpfy += Double.parseDouble(queryBean.getPj());
                TravelAndApprovalReimburseDetailBodyinfos item = new TravelAndApprovalReimburseDetailBodyinfos();
                item.setYelx(queryBean.getDdlx());
                item.setXcxx(queryBean.getXcxx());
                item.setFyje(queryBean.getPj());
                item.setBxje(queryBean.getEditJe());
                item.setFyfsrq(queryBean.getCxrq());
                item.setSpyj(queryBean.getSpyj());
                item.setSpfy(queryBean.getSpfy());
                item.setBxfpjh(queryBean.getBxfpjh());
                item.setCxr(cxr);
                item.setYwdh(queryBean.getDdbh());
                item.setBz(queryBean.getNote());
                item.setTkno(queryBean.getMxid());
                qtinfos.add(item);
                setJtVisibleOrGone(3, true);

            }

        }
        // Each group's cached list is replaced by the new selection's entries for it; a group
        // that became empty gets an empty cached list.
        ApprovalCache.getInstance().jtBodyinfos = jtinfos;
        if (!jtinfos.isEmpty()) {
            bodyinfoses.addAll(jtinfos);
        }
        ApprovalCache.getInstance().zsBodyinfos = zsinfos;
        if (!zsinfos.isEmpty()) {
            bodyinfoses.addAll(zsinfos);
        }
        ApprovalCache.getInstance().qtBodyinfos = qtinfos;
        if (!qtinfos.isEmpty()) {
            bodyinfoses.addAll(qtinfos);
        }

        // bodyinfoses now holds traffic items first, then live, then other, whatever the selection
        // order was.
        ApprovalCache.getInstance().bodyinfos = bodyinfoses;
        // A head is added only when its group's bx total is nonzero. For example, traffic items
        // with editJe 100.5 and 50 give a head with bxxm 1 and sqbxfy 150.5. A group whose items
        // total 0 gets no head and no setHeadinfo call.
        if (jtbxfy != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfo = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfo.setBxxm("1");
            headinfo.setFpfy(String.valueOf(jtfpfy));
            headinfo.setSqbxfy(String.valueOf(jtbxfy));
            headinfoses.add(headinfo);
            trafficFragment.setHeadinfo(headinfo);
        }
        if (zsbxfy != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfo = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfo.setBxxm("2");
            headinfo.setFpfy(String.valueOf(zsfpfy));
            headinfo.setSqbxfy(String.valueOf(zsbxfy));
            headinfoses.add(headinfo);
            liveFragment.setHeadinfo(headinfo);
        }
        if (qtbxfy != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfo = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfo.setBxxm("3");
            headinfo.setFpfy(String.valueOf(qtfpfy));
            headinfo.setSqbxfy(String.valueOf(qtbxfy));
            headinfoses.add(headinfo);
            otherFragment.setHeadinfo(headinfo);
        }

        // Heads are published after all three groups are checked, in the order 1, 2, 3.
        ApprovalCache.getInstance().headinfoses = headinfoses;
    }


    /*头部信息也要动态添加，用于详情数据的首次界面加载*/
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> headinfos, List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos) {
        // Used to load saved detail data. Both lists are cleared first, so a null or empty body
        // list leaves them empty and returns without assigning any cached field.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtinfos = new ArrayList<>();//交通费
        List<TravelAndApprovalReimburseDetailBodyinfos> zsinfos = new ArrayList<>();//住宿费
        List<TravelAndApprovalReimburseDetailBodyinfos> qtinfos = new ArrayList<>();//其它费
        headinfoses.clear();//每次都要重置一下数据
        bodyinfoses.clear();//每次都要重置一下数据
        if (bodyinfos == null || bodyinfos.isEmpty())
            return;
        // Heads are taken as given, not recomputed, and routed to the child whose group number
        // matches bxxm; a head with any other bxxm stays in the list but is given to no child.
        if (headinfos != null && !headinfos.isEmpty()) {
            for (TravelAndApprovalReimburseDeatilHeadinfos info : headinfos) {
                headinfoses.add(info);
                if ("1".equals(info.getBxxm())) {
                    trafficFragment.setHeadinfo(info);
                } else if ("2".equals(info.getBxxm())) {
                    liveFragment.setHeadinfo(info);
                } else if ("3".equals(info.getBxxm())) {
                    otherFragment.setHeadinfo(info);
                }
            }
            ApprovalCache.getInstance().headinfoses = headinfoses;
        }
        for (int i = 0; i < bodyinfos.size(); i++) {
            TravelAndApprovalReimburseDetailBodyinfos queryBean = bodyinfos.get(i);
            // Groups by the same codes as sepratePriceType, but reads yelx and keeps the existing
            // body objects instead of copying them.
            if (queryBean.getYelx().equals("01001") || queryBean.getYelx().equals("06001") || queryBean.getYelx().equals("10001")) {

                jtinfos.add(queryBean);
                setJtVisibleOrGone(1, true);
            } else if (queryBean.getYelx().equals("03001")) {
                zsinfos.add(queryBean);
                setJtVisibleOrGone(2, true);
                //其它
            } else {
                qtinfos.add(queryBean);
                setJtVisibleOrGone(3, true);

            }

        }
        // Unlike sepratePriceType, an empty group leaves its cached list untouched; in scene 1 the
        // whole group section is hidden instead.
        if (!jtinfos.isEmpty()) {
            ApprovalCache.getInstance().jtBodyinfos = jtinfos;
            bodyinfoses.addAll(jtinfos);
        } else {
            if (scene == 1) {
                SetViewUtils.setVisible(traffic_layout, false);
            }
        }
        if (!zsinfos.isEmpty()) {
            ApprovalCache.getInstance().zsBodyinfos = zsinfos;
            bodyinfoses.addAll(zsinfos);
        } else {
            if (scene == 1) {
                SetViewUtils.setVisible(live_layout, false);
            }
        }
        if (!qtinfos.isEmpty()) {
            ApprovalCache.getInstance().qtBodyinfos = qtinfos;
            bodyinfoses.addAll(qtinfos);
        } else {
            if (scene == 1) {
                SetViewUtils.setVisible(other_layout, false);
            }
        }
        ApprovalCache.getInstance().bodyinfos = bodyinfoses;
        // The selection is rebuilt from the loaded bodies through
        // TaveAndapprovalBaseDataLogic.bodyChangetoList, so pickers opened later receive these
        // items in seletlist.
        ApprovalCache.getInstance().selectList= TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);
        selectlist =ApprovalCache.getInstance().selectList;


    }

    /*设置相关的底部价格*/
    private void setBottomPrice() {
        // Sums only body items whose yelx is 99001, 99003 or 99005 and skips null amounts. For
        // example, two such items with fyje 80 and 20 and bxje 60 and 20 show 100 and 80; items
        // with any other code add nothing.
        double fyje = 0;
        double bxje = 0;
        if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
            for (int i = 0; i < bodyinfoses.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos queryBean = bodyinfoses.get(i);
                String yelx = queryBean.getYelx();
                // Assumes yelx is non-null for every body item.
                if (yelx.equals("99001") || yelx.equals("99003") || yelx.equals("99005")) {
                    applyprice_layout.setVisibility(View.VISIBLE);
                    if (queryBean.getFyje() != null) {
                        fyje += Double.parseDouble(queryBean.getFyje());
                    }
                    if (queryBean.getBxje() != null) {
                        bxje += Double.parseDouble(queryBean.getBxje());
                    }
                }
            }
        }
        // The public cdje field is overwritten with this sum on every call.
        cdje = bxje;//更新
        //发生费用总和
        SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(fyje));
        //本次拆单金额
        SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(bxje));
    }

    /**
     * Lowers the payable amount by price and redraws it; calls accumulate until refreshData resets
     * finalbxfy to sqbxfy. For example, 450.5 followed by refreshPrice(100) shows the formatted
     * 350.5, and nothing here stops the result from going below zero.
     */
    public void refreshPrice(double price) {
        finalbxfy = finalbxfy - price;
        SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));

    }
}
