/*
 * Shows the expense lines of a reimbursement in a child item-list fragment, with totals above and
 * below the list. Most data travels through the shared ApprovalCache singleton. When the view is
 * created, any cached selectList is converted into body rows plus one summary head. In detail mode
 * (TAG 1 or SCENE 1), the head and body rows are instead loaded from the cached reimbursement
 * response. Both conversion methods write their lists back into the cache; refreshData then sums
 * the head totals and setBottomPrice sums selected body types. The add button opens a spend-list
 * screen, and when the cache's resultCode comes back as 200, everything is rebuilt from the new
 * selection.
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
public class ApprovalExpenseDailyFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_reimbursement_dailyitem_layout)
    LinearLayout item_layout;
    @ViewInject(R.id.approval_expense_travel_discountprice_tv)
    TextView discountprice_tv;
    @ViewInject(R.id.approval_expense_travel_borrowprice_tv)
    TextView borrowprice_tv;
    @ViewInject(R.id.approval_expense_travel_detail_tv)
    TextView detail_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_daily_pull_img)
    ImageView pull_img;
    @ViewInject(R.id.travelandapproval_reimbursement_daily_pull_layout)
    LinearLayout pull_layout;
    @ViewInject(R.id.approval_expense_travel_applyprice_layout)
    LinearLayout applyprice_layout;
    @ViewInject(R.id.approval_expense_travel_applyallprice_tv)
    TextView applyallprice_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_dailyadd_img)
    TextView add_tv;
    /**
     * Child list that renders the body rows; initJumpData configures it before bindFragment
     * attaches it, and later calls pass it new rows.
     */
    public TravelAndApprovalReimburseItemFragment dailyFragment = new TravelAndApprovalReimburseItemFragment();
    String cxr;
    int scene;
    int model;
    int tag ;
    boolean isShowSp;
    /**
     * Rebuilt by refreshData: sqbxfy sums each head's getSqbxfy and zfy sums each head's getFpfy,
     * both parsed as doubles.
     */
    public double sqbxfy;
    public double zfy ;
    /**
     * Set by setBottomPrice to the summed getBxje of rows whose type is 99003 or 99005; it is
     * public, so other classes can read it.
     */
    public double cdje =0 ;
    /**
     * Displayed total: refreshData sets it from sqbxfy, an emptied selection zeroes it, and
     * refreshPrice reduces it.
     */
    double finalbxfy;

    /**
     * Refers to the same list object as ApprovalCache.selectList, not a copy.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectlist ;
    /**
     * These lists are cleared and refilled in place, and these same objects are stored in the
     * cache, so the cache sees every later change.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_expense_daily_fragment,container,false);
        // xUtils fills the @ViewInject fields from this view, and every later method relies on
        // those fields being non-null.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the shared code here means that onActivityResult rebuilds only when a 200 is
        // set after this point.
        ApprovalCache.getInstance().resultCode = 0 ;
        initJumpData();
        bindFragment();
        add_tv.setOnClickListener(this);
    }

    /**
     * 接收传过来的数据
     */
    private void initJumpData() {
        // Arguments are required here; ApprovalExpenseDetailFragment supplies them with SCENE 1
        // and TAG 1.
        cxr = getArguments().getString("CXR");
        scene = getArguments().getInt("SCENE",0);
        model = getArguments().getInt("MODEL",1);
        //报销详情是1报销填写是0
        tag = getArguments().getInt("TAG",0);
        isShowSp = getArguments().getBoolean("IS_PEND",false);
        selectlist = ApprovalCache.getInstance().selectList;
        // A non-empty cached selection is converted into rows and totals before the child list is
        // configured.
        if (selectlist!=null&&!selectlist.isEmpty()){
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
        }
        // The child is configured before it is attached; onViewCreated calls bindFragment right
        // after this method.
        dailyFragment.setData(scene,tag,model,isShowSp,false,3);
        //如果是报销详情展示的
        if (tag == 1||scene == 1){
            TravelAndApprovalReimbursementResponse response = ApprovalCache.getInstance().reimburseDetailData;
            sepratePriceTypeResponse(response.getBxbtjh(),response.getBxmxjh());
            refreshData();
            setBottomPrice();
        }
        //隐藏添加按钮
        if (1==scene){
            hintAdd();
        }
    }

    //刷新明细列表
    public void refreshView(){
        // Shows the expand arrow only when the cached qtBodyinfos is non-empty, then hands that
        // same cached list to the child.
        if (ApprovalCache.getInstance().qtBodyinfos!=null&& !ApprovalCache.getInstance().qtBodyinfos.isEmpty()){
            setJtVisibleOrGone(true);
        }else {
            setJtVisibleOrGone(false);
        }
        dailyFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos);
    }

    private  void hintAdd(){
        SetViewUtils.setVisible(add_tv,false);
    }
    private void bindFragment() {
        Bundle bundle = new Bundle();
        // Passes whatever qtBodyinfos list initJumpData left in the cache as the child's ITEM
        // argument; it can be null when no rows were built.
        bundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().qtBodyinfos);
        dailyFragment.setArguments(bundle);
        // The commit runs asynchronously; the child's view appears later, but its data was already
        // set in initJumpData.
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_dailyitem_layout, dailyFragment).commit();
    }

    /**
     * Tracks whether the child's list is expanded; it starts true, and each tap on the pull layout
     * flips it and swaps the arrow icon.
     */
    boolean isShow = true;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApprovalExpenseDailyFragment.class);
        switch (v.getId()){
            // This case can fire only while setJtVisibleOrGone(true) has wired pull_layout to this
            // listener.
            case R.id.travelandapproval_reimbursement_daily_pull_layout:
                if (isShow){
                    isShow = false ;
                    pull_img.setImageResource(R.mipmap.down);
                }else {
                    isShow = true ;
                    pull_img.setImageResource(R.mipmap.up);
                }
                dailyFragment.showList(isShow);
                break;
            case R.id.travelandapproval_reimbursement_dailyadd_img:
                // Sends the current cached selection and the tag to the spend-list screen;
                // onActivityResult checks request code 100.
                Intent intent = new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("TYPE", "99006");
                intent.putExtra("TAG",tag);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                startActivityForResult(intent,100);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Android resultCode is ignored. Success is signalled by the cache's resultCode being
        // 200, which is reset to 0 at once, so a later return without a new 200 causes no rebuild.
        if (requestCode == 100) {
            if (200==ApprovalCache.getInstance().resultCode){
                ApprovalCache.getInstance().resultCode = 0 ;
                selectlist = ApprovalCache.getInstance().selectList;
                if (selectlist!=null&&!selectlist.isEmpty()){
                    sepratePriceType(selectlist);
                    refreshData();
                    dailyFragment.refreshView(bodyinfoses);
                    setBottomPrice();
                } else {
                    sepratePriceType(new ArrayList<TravelAndApprovalGetReimburseListinfos>());
                    refreshData();
                    finalbxfy = 0;
                    SetViewUtils.setView(applyallprice_tv,"¥"+FormatUtils.formatPrice(finalbxfy));
                    setJtVisibleOrGone(false);
                    dailyFragment.refreshView(bodyinfoses);
                    setBottomPrice();
                }
            }
        }
    }

    //切换展开箭头的显示及点击
    public void setJtVisibleOrGone(boolean flag){
        // Showing the arrow also wires pull_layout to onClick; hiding it removes the listener, so
        // taps on the layout do nothing.
        if (flag){
            SetViewUtils.setVisible(pull_img,true);
            pull_layout.setOnClickListener(this);
        }else {
            SetViewUtils.setVisible(pull_img,false);
            pull_layout.setOnClickListener(null);
        }
    }

    //更改页面要显示的数据
    private void refreshData() {
        // Totals are reset before summing, but the display updates only when at least one head
        // exists. For example, heads with sqbxfy 120.5 and 30 give finalbxfy 150.5. Each head's
        // fpfy and sqbxfy must be numeric strings, or parseDouble throws.
        zfy=0;
        sqbxfy=0;
        if (headinfoses !=null&&!headinfoses.isEmpty()){
            for (int i = 0; i < headinfoses.size(); i++) {
                if (headinfoses.get(i)!=null){
                    zfy += Double.parseDouble(headinfoses.get(i).getFpfy());
                    sqbxfy += Double.parseDouble(headinfoses.get(i).getSqbxfy());
                }
            }
            finalbxfy = sqbxfy;
            SetViewUtils.setView(applyallprice_tv,"¥"+FormatUtils.formatPrice(finalbxfy));
        }
    }
    //转换数据
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> selectlist) {
        // Clearing in place empties the cache entries that point at these lists too, before they
        // are refilled.
        headinfoses.clear();
        bodyinfoses.clear();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos = new ArrayList<>();
        // Running totals over the selection: bxzj adds each getEditJe and fpzj adds each getPj,
        // and both must be numeric strings.
        double bxzj =0;
        double fpzj =0;
        for (int i = 0; i < selectlist.size(); i++) {
            TravelAndApprovalGetReimburseListinfos listinfos = selectlist.get(i);
            bxzj +=Double.parseDouble(listinfos.getEditJe());
            fpzj +=Double.parseDouble(listinfos.getPj());
            // Each selected entry maps field by field to one body row, with the traveller taken
            // from the CXR argument.
            TravelAndApprovalReimburseDetailBodyinfos bodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
            bodyinfos.setYelx(listinfos.getDdlx());
            bodyinfos.setXcxx(listinfos.getXcxx());
            bodyinfos.setFyje(listinfos.getPj());
            bodyinfos.setBxje(listinfos.getEditJe());
            bodyinfos.setFyfsrq(listinfos.getCxrq());
            bodyinfos.setSpyj(listinfos.getSpyj());
            bodyinfos.setSpfy(listinfos.getSpfy());
            bodyinfos.setBxfpjh(listinfos.getBxfpjh());
            bodyinfos.setCxr(cxr);
            bodyinfos.setYwdh(listinfos.getDdbh());
            bodyinfos.setBz(listinfos.getNote());
            bodyinfos.setTkno(listinfos.getMxid());
            qtBodyinfos.add(bodyinfos);
            // Runs once per entry, so the arrow is shown whenever the selection is non-empty; this
            // loop never hides it.
            setJtVisibleOrGone(true);
        }
        ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
        bodyinfoses.addAll(qtBodyinfos);
        ApprovalCache.getInstance().dailyBodyinfos=bodyinfoses;
        // One summary head with bxxm "3" is added only when the claimed total is non-zero. For
        // example, editJe values 100 and 50 with pj values 120 and 60 give sqbxfy "150.0" and fpfy
        // "180.0". A selection whose amounts sum to 0 gets no head.
        if (bxzj!=0){
            TravelAndApprovalReimburseDeatilHeadinfos headinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos.setBxxm("3");
            headinfos.setFpfy(String.valueOf(fpzj));
            headinfos.setSqbxfy(String.valueOf(bxzj));
            headinfoses.add(headinfos);
            dailyFragment.setHeadinfo(headinfos);
        }
        ApprovalCache.getInstance().dailyHeadinfoses = headinfoses;
    }
    /**
     * 根据报销详情数据初始化
     * @param headList
     * @param bodyList
     */
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> headList, List<TravelAndApprovalReimburseDetailBodyinfos> bodyList) {
        headinfoses.clear();
        bodyinfoses.clear();
        // A null or empty body list leaves both lists empty and skips every cache update,
        // including the head list.
        if (bodyList!=null&&!bodyList.isEmpty()){
            if (headList!=null&&!headList.isEmpty()) {
                headinfoses.addAll(headList);
                // Only the first head is handed to the child.
                dailyFragment.setHeadinfo(headList.get(0));
                ApprovalCache.getInstance().dailyHeadinfoses = headinfoses;
            }
            List<TravelAndApprovalReimburseDetailBodyinfos> newBodyList = new ArrayList<>();

            // Copies the rows into a new list for the cache and shows the arrow for a non-empty
            // list.
            for (int i = 0; i < bodyList.size(); i++) {
                newBodyList.add(bodyList.get(i));
                setJtVisibleOrGone(true);

            }

            if (!newBodyList.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = newBodyList;
                bodyinfoses.addAll(newBodyList);
            }
            ApprovalCache.getInstance().dailyBodyinfos = bodyinfoses;
            // Rebuilds the cached selection from the body rows, so the add button then sends the
            // rows that detail mode shows.
            ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);
            selectlist= ApprovalCache.getInstance().selectList;
        }
    }

    /**
     * 刷新底部价格
     */
    private void setBottomPrice() {
        // Only rows of type 99003 or 99005 count: their getFyje values sum into the borrow figure
        // and their getBxje values into the second figure, and any such row reveals the
        // apply-price layout. For example, a 99003 row with fyje 200 and bxje 180 plus a 99006 row
        // give 200 and 180. getYelx must be non-null for every row.
        double borrowprice =0 ;
        double  applyprice =0;
        if (bodyinfoses!=null&&!bodyinfoses.isEmpty()) {
            for (int i = 0; i < bodyinfoses.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = bodyinfoses.get(i);
                String yelx = bodyinfos.getYelx();
                if (yelx.equals("99003") || yelx.equals("99005")) {
                    applyprice_layout.setVisibility(View.VISIBLE);
                    if (bodyinfos.getFyje()!=null) {
                        borrowprice += Double.parseDouble(bodyinfos.getFyje());
                    }
                    if (bodyinfos.getBxje()!=null) {
                        applyprice += Double.parseDouble(bodyinfos.getBxje());
                    }
                }

            }
        }
        // cdje mirrors the second sum, and both figures are shown even when they are zero.
        cdje = applyprice;
        SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(borrowprice));
        SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(applyprice));
    }

    /**
     * Changes only the displayed total, leaving sqbxfy and the lists as they are; for example, a
     * finalbxfy of 150.5 minus 30 shows the formatted 120.5.
     */
    public void refreshPrice(double delprice){
        finalbxfy -=delprice;
        SetViewUtils.setView(applyallprice_tv, "¥" + FormatUtils.formatPrice(finalbxfy));
    }
}
