/*
 * Builds a reimbursement form, either new or, when the TAG extra is 1, an edit of a saved one,
 * from items the user picks in other screens and hands back through the shared ApprovalCache
 * singleton. Picked items are grouped by order-type code into detail bodies plus one header total
 * per group; from these come the amounts shown and the amounts sent. Every child screen is opened
 * with request code 100 and reports a new selection by setting ApprovalCache.resultCode to 200,
 * which onActivityResult reads and resets. Both bottom buttons send the same add/modify request,
 * and the isApproval flag set just before decides which detail-screen mode opens on success. The
 * pricetype code ("99004" for the travel kind, "99006" for the daily kind) picks the import
 * dialog, the detail title and the radio images.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalNEWTravelAdapter;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddReimburseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增报销单界面
 */
@ContentView(R.layout.travelandapproval_newaddexpense_layout)
public class TravelAndApprovalNWEAddExpenseActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @ViewInject(R.id.newaddexpense_layout_dingdandaoru_rl)
    RelativeLayout dingdandaoru_rl;// 订单导入
    @ViewInject(R.id.newaddexpense_layout_borrowtype_topview)
    TopView topView;//头部
    @ViewInject(R.id.newaddexpense_layout_approvaltype_layout)
    LinearLayout approvaltype_layout;//差旅类型
    @ViewInject(R.id.newaddexpense_layout_approvaltype_img)
    ImageView approvaltype_img;//差旅图片
    @ViewInject(R.id.newaddexpense_layout_dailytype_layout)
    LinearLayout dailytype_layout;//日常类型
    @ViewInject(R.id.newaddexpense_layout_dailytype_img)
    ImageView dailytype_img;//日常图片
    @ViewInject(R.id.newaddexpense_layout_travelpeople_layout)
    LinearLayout travelpeople_layout;// 添加类型
    @ViewInject(R.id.newaddexpense_layout_chuchaishenqing_layout)
    LinearLayout chuchaishenqing_layout;//出差申请
    @ViewInject(R.id.newaddexpense_layout_xingchen_layout)
    LinearLayout xingchen_layout;//行程按钮
    @ViewInject(R.id.newaddexpense_layout_people_tv)
    TextView people_tv;//出差人

    @ViewInject(R.id.newaddexpense_layout_price_tv)
    TextView price_tv;//价格
    @ViewInject(R.id.newaddexpense_layout_traveldetail_tv)
    TextView traveldetail_tv;//差旅明细
    @ViewInject(R.id.newaddexpense_layout_detail_listview)
    RecyclerView detail_listview;//明细列表
    @ViewInject(R.id.newaddexpense_layout_zhaiyao_et)
    EditText newaddexpense_layout_zhaiyao_et;//摘要
    @ViewInject(R.id.newaddexpense_layout_beizhu_et)
    EditText newaddexpense_layout_beizhu_et;//备注
    @ViewInject(R.id.newaddexpense_layout_buttons_layout)
    LinearLayout buttons_layout;//按钮布局

    @ViewInject(R.id.approval_expenseinfo_fragment_line3_view)
    View line3_view;


    /**
     * Built in initWidget only after initJumpData, because its constructor takes tag and whether
     * pricetype is the travel code.
     */
    TravelAndApprovalNEWTravelAdapter adapter;
    /**
     * Created with the activity, put into buttons_layout in initWidget, and given its button
     * config by setAddBottom.
     */
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    /**
     * Detail bodies in group order. The two separation methods clear and refill this one list
     * object, and they also publish it as ApprovalCache.bodyinfos, so the field and the cache
     * entry stay the same instance.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    /**
     * One header per amount group. Like bodyinfoses, it is cleared and refilled in place and
     * published as ApprovalCache.headinfoses.
     */
    List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    BottomPriceInfo bottomPriceInfo;
    /**
     * Starts as the travel code. Edit mode replaces it with the saved form's bxlx, and
     * switchDialog changes it between "99004" and "99006".
     */
    public String pricetype = "99004";

    TravelAndApprovalAddReimburseRequest request;
    CommonSendApproveInterface chooseapprovepeopleinterface;
    TravelAndApprovalAddReimburseResponse response;

    /**
     * Items picked in child screens. The field is re-read from ApprovalCache.selectList after each
     * accepted result and after edit-mode loading.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlist;

    /**
     * Set only for a new form with a cached logged-in member, and copied into each body that
     * sepratePriceType builds.
     */
    String cxr;//出行人id

    TravelAndApprovalReimbursementResponse editResponse;//编辑的时候的数据

    String bxdh;//编辑的时候的id

    /**
     * 1 means edit mode. Any other value, including the default 0 when the extra is missing, means
     * a new form.
     */
    int tag;//用来区分是否编辑
    int flag;

    /**
     * Sum of header fpfy values, recomputed by refreshData and sent as zfy.
     */
    double zfy;

    /**
     * Sum of header sqbxfy values. It is shown in price_tv, sent as sqbxzje and lowered by
     * refreshPrice.
     */
    double sqbxfy;
    /**
     * Number of picked items shown in the detail title.
     */
    int count = 0;
    /**
     * Set by the bottom button just before the request, and read in onSuccess to choose between
     * the approval screen and the plain detail screen.
     */
    boolean isApproval = false;//是否送审

    /**
     * Sum computed by setBottomPrice and sent as yjzje.
     */
    double cdje = 0;//差旅金额

    @Override
    public void initWidget() {
        // Runs before initJumpData reads ApprovalCache, so the reads below see whatever state this
        // call leaves.
        TaveAndapprovalBaseDataLogic.clearCache();
        request = new TravelAndApprovalAddReimburseRequest();
        newaddexpense_layout_zhaiyao_et.setOnTouchListener(this);
        newaddexpense_layout_beizhu_et.setOnTouchListener(this);
        chuchaishenqing_layout.setOnClickListener(this);
        xingchen_layout.setOnClickListener(this);
        // Must run before initTopView, refreshSelect and the adapter, because it sets tag and
        // pricetype, which all three read.
        initJumpData();
        initTopView();
        refreshSelect();
        // The adapter starts empty and is filled from ApprovalCache.bodyinfos a few lines down.
        // The last argument is true only for the travel type.
        adapter = new TravelAndApprovalNEWTravelAdapter(TravelAndApprovalNWEAddExpenseActivity.this, new ArrayList<>(),
                0, tag, 1, false, "99004".equals(pricetype));
        detail_listview.setAdapter(adapter);

        // Reports vertical scrolling as always allowed for the detail list.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        detail_listview.setLayoutManager(manager);
        detail_listview.setVerticalScrollBarEnabled(false);
        // Keeps the list from taking focus while the page is set up and while the user types in
        // the two edit texts.
        detail_listview.setFocusable(false);
        detail_listview.setFocusableInTouchMode(false);

        adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);

        // Puts the shared bottom-button fragment into buttons_layout. setAddBottom then hands it
        // the button set and click handler.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.newaddexpense_layout_buttons_layout, bottomButtonsFragment).
                commit();

        setAddBottom();
        travelpeople_layout.setOnClickListener(this);
        approvaltype_layout.setOnClickListener(this);
        dailytype_layout.setOnClickListener(this);
    }

    /**
     * 初始化topview
     */
    private void initTopView() {
        // A tag of 1 shows the edit title. Any other value shows the new-form title.
        if (1 == tag) topView.setTitle("修改报销单");
        else topView.setTitle("新增报销单");
    }

    /**
     * 数据的初始化
     */
    private void initJumpData() {
        // The defaults of 0 treat a launch without extras as a new form.
        tag = getIntent().getIntExtra("TAG", 0);
        flag = getIntent().getIntExtra("FLAG", 0);
        bxdh = getIntent().getStringExtra("ddbh");
        // Read in every mode but used only when tag is 1.
        editResponse = ApprovalCache.getInstance().reimburseDetailData;
        selectlist = ApprovalCache.getInstance().selectList;

        // If the cache already holds picked items, this rebuilds bodies, headers, totals and the
        // count. For example, three cached items show "差旅明细(3)" under the travel type.
        if (null != selectlist && !selectlist.isEmpty()) {
            sepratePriceType(selectlist);
            refreshData();
            setBottomPrice();
            count = selectlist.size();
            refreshCount(count);
        }
        // Runs after the block above, so in edit mode the saved form's headers and bodies replace
        // anything built from the cache. sepratePriceTypeResponse also rewrites selectlist from
        // the saved bodies, so the count is the saved detail count.
        if (tag == 1) {
            pricetype = editResponse.getBxlx();
            TravelAndApprovalReimbursementResponse reimbursementResponse = ApprovalCache.getInstance().reimburseDetailData;
            sepratePriceTypeResponse(reimbursementResponse.getBxbtjh(), reimbursementResponse.getBxmxjh());
            refreshData();
            setBottomPrice();
            count = selectlist.size();
            refreshCount(count);
        } else {
            if (null != CacheLoginMemberInfo.getVipMember()) {
                // Shows the traveler as getXm followed by getBmmc in parentheses, and keeps
                // getClkid as cxr for the bodies built later.
                SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm() + "(" + CacheLoginMemberInfo.getVipMember().getBmmc() + ")");//初始化出差人
                cxr = CacheLoginMemberInfo.getVipMember().getClkid();
            }
        }
    }

    /**
     * 消费选中的
     */
    private void refreshSelect() {
        // The _h image goes on the travel row when pricetype is "99004" and on the daily row
        // otherwise. The count is then relabelled, because the title text depends on the type.
        if ("99004".equals(pricetype)) {
            approvaltype_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
            dailytype_img.setImageResource(R.mipmap.icon_pricetype_choice);

        } else {
            approvaltype_img.setImageResource(R.mipmap.icon_pricetype_choice);
            dailytype_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
        }
        refreshCount(count);
    }

    /**
     * 刷新明细数量
     *
     * @param count
     */
    public void refreshCount(int count) {
        // Stores the count and shows it in the title. The travel type uses the 差旅明细 label; every
        // other type uses 报销明细.
        this.count = count;
        if ("99004".equals(pricetype)) {
            SetViewUtils.setView(traveldetail_tv, "差旅明细(" + count + ")");
        } else {
            SetViewUtils.setView(traveldetail_tv, "报销明细(" + count + ")");
        }
    }

    /**
     * 切换差旅日常类型弹框
     * flag : 1 为切换差旅,2为切换日常
     * 切换类型，如果有数据应该提示；没有的话直接切换
     */
    private void switchDialog(final int flag) {
        // Only a switch to the other type does anything; clicking the type already chosen is
        // ignored. With picked items present, the type changes only inside the dialog's confirm
        // callback, so choosing 不切换 keeps pricetype and the selection.
        if (flag == 1 && !"99004".equals(pricetype)) {
            if (null != selectlist && !selectlist.isEmpty()) {
                HotelLogic.callSimplePormoDialog(TravelAndApprovalNWEAddExpenseActivity.this, "提示",
                        "您当前填写的信息尚未提交，切换差旅费用后，您填写的信息将会丢失，是否切换？",
                        "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                            @Override
                            public void execut(CustomDialog dialog) {
                                pricetype = "99004";
                                refreshSelect();//点击差旅之后的刷新
                                // Clears the cache and then empties selectlist in place, which
                                // also empties the cache's selectList if it is the same object.
                                // The adapter is then reloaded from whatever
                                // ApprovalCache.bodyinfos holds after clearCache.
                                TaveAndapprovalBaseDataLogic.clearCache();
                                if (null != selectlist) {
                                    selectlist.clear();
                                    count = 0;
                                    refreshCount(count);
                                    adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
                                }
                            }
                        });
            } else {
                // With nothing picked, the type switches at once without asking.
                pricetype = "99004";
                refreshSelect();
            }

        } else if (flag == 2 && "99004".equals(pricetype)) {
            if (null != selectlist && !selectlist.isEmpty()) {
                HotelLogic.callSimplePormoDialog(TravelAndApprovalNWEAddExpenseActivity.this, "提示",
                        "您当前填写的信息尚未提交，切换日常费用后，您填写的信息将会丢失，是否切换？",
                        "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                            @Override
                            public void execut(CustomDialog dialog) {
                                pricetype = "99006";
                                refreshSelect();//点击日常之后的刷新
                                TaveAndapprovalBaseDataLogic.clearCache();
                                if (null != selectlist) {
                                    selectlist.clear();
                                    count = 0;
                                    refreshCount(count);
                                    adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
                                }
                            }
                        });
            } else {
                pricetype = "99006";
                refreshSelect();
            }
        }
    }

    /**
     * 提交页面上填写的数据
     */
    private void getAddRequestData() {
        // Both bottom buttons pass through this guard: at least one detail body must exist before
        // a request is sent.
        if (null != bodyinfoses && !bodyinfoses.isEmpty()) {
            doAddRequest();
        } else {
            ToastUtils.Toast_default("请添加报销明细");
        }
    }

    /**
     * 进行提交请求
     */
    private void doAddRequest() {
        // The operation code is "U" with the saved form number in edit mode, and "I" for a new
        // form.
        if (tag == 1) {
            request.setCzlx("U");
            request.setBxdh(bxdh);
        } else request.setCzlx("I");

        // The totals are sent as Java double strings. For example, 350 becomes "350.0" and 120.5
        // becomes "120.5".
        request.setZfy(String.valueOf(zfy));
        request.setSqbxzje(String.valueOf(sqbxfy));
        request.setYjzje(String.valueOf(cdje));
        //报销费用
        if (null != headinfoses && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (newaddexpense_layout_zhaiyao_et.getText().toString().trim() != "" && null != headinfoses.get(i)) {
                    headinfoses.get(i).setFysm(newaddexpense_layout_zhaiyao_et.getText().toString().trim());
                }
                if (newaddexpense_layout_beizhu_et.getText().toString().trim() != "" && null != headinfoses.get(i)) {
                    headinfoses.get(i).setBz(newaddexpense_layout_beizhu_et.getText().toString().trim());
                }
            }
        }

        request.setBxbtjh(headinfoses);
        request.setBxmxjh(bodyinfoses);
        request.setBxlx(pricetype);
        // Sends the request as XML through a progress dialog. onSuccess runs with the raw JSON and
        // returns null.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, TravelAndApprovalAddReimburseResponse.class);
                // On success, isApproval picks between the approval route and the read-only detail
                // screen (MODEL 4). Either way this screen finishes. On failure the server's rtp
                // text is shown, or a default message when rtp is null.
                if (response.isSuccess()) {
                    if (isApproval) {
                        goApprvoal();//去审批
                    } else {
                        Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalExpenseDetailActivity.class);
                        intent.putExtra("ddbh", response.getBxdbh());
                        intent.putExtra("MODEL", 4);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtils.Toast_default(null == response.getRtp() ? "新增报销单失败!" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * 底部按钮
     */
    public void setAddBottom() {
        // Builds two buttons: a draft button and a submit button. The submit button's title
        // depends on isMianShen, and the click handler below tells them apart by that title.
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttonlist = new ArrayList<>();
        GroupButton.ButtonConfig cancle_button = new GroupButton.ButtonConfig("存为草稿");
        cancle_button.setBackrecouscode(R.drawable.button_empty_yellow);
        cancle_button.setTextColor(R.drawable.button_empty_text);
        GroupButton.ButtonConfig submit_button;
        if (TaveAndapprovalBaseDataLogic.isMianShen()) {
            submit_button = new GroupButton.ButtonConfig("提交");
        }else {
            submit_button = new GroupButton.ButtonConfig("立即送审");
        }
        submit_button.setBackrecouscode(R.drawable.button);
        buttonlist.add(cancle_button);
        buttonlist.add(submit_button);
        bottomPriceInfo.setButtons(buttonlist);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                // The action is chosen by comparing the button title. When isMianShen() is true
                // the submit button reads "提交", which is handled like "立即送审".
                if (config.getTitle().equals("立即送审") || config.getTitle().equals("提交")) {
                    // isApproval must be set before getAddRequestData, because the request
                    // callback reads it when it arrives.
                    isApproval = true;
                    getAddRequestData();
                }
                if (config.getTitle().equals("存为草稿")) {
                    isApproval = false;
                    getAddRequestData();
                }
            }
        });
        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);

    }

    /**
     * 跳转到审批单中
     */
    private void goApprvoal() {
        // Wraps the new form number and the current pricetype in one RelatedOrderInfo. The detail
        // screen gets this list as a Serializable extra along with MODEL 3.
        List<RelatedOrderInfo> infos = new ArrayList<>();
        RelatedOrderInfo orderInfo = new RelatedOrderInfo();
        if (null != response) {
            orderInfo.setOno(response.getBxdbh());
            orderInfo.setOtp(pricetype);
            infos.add(orderInfo);
        }
        Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalExpenseDetailActivity.class);
        intent.putExtra("ddbh", response.getBxdbh());
        intent.putExtra("orderinfo", (Serializable) infos);
        intent.putExtra("MODEL", 3);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each child screen is started with request code 100 and gets the current cached selection
        // and tag, so it can show what is already picked.
        switch (v.getId()) {
            case R.id.newaddexpense_layout_chuchaishenqing_layout://点击出差申请
                Intent intent1 = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalNewReimbursementApplyListActivity.class);
                intent1.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent1.putExtra("TAG", tag);
                startActivityForResult(intent1, 100);
                break;
            case R.id.newaddexpense_layout_travelpeople_layout://添加类型
                // The travel type opens the three-option import dialog. Any other type opens the
                // two-option daily dialog.
                if ("99004".equals(pricetype)) showAddTypeDialog();
                else showAddTypeDialogCopy();
                break;
            case R.id.newaddexpense_layout_approvaltype_layout://差旅类型
                // The order-import row and its divider are shown for travel and hidden for daily.
                // This happens before switchDialog runs.
                line3_view.setVisibility(View.VISIBLE);
                dingdandaoru_rl.setVisibility(View.VISIBLE);
                switchDialog(1);
                break;
            case R.id.newaddexpense_layout_dailytype_layout://日常类型
                line3_view.setVisibility(View.GONE);
                dingdandaoru_rl.setVisibility(View.GONE);
                switchDialog(2);
                break;
            case R.id.newaddexpense_layout_xingchen_layout:
                Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalMyTravelActivity.class);
                intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                intent.putExtra("TAG", tag);
                startActivityForResult(intent, 100);//进入到明细列表中
                break;
        }
    }

    /**
     * 日常费用
     */
    private void showAddTypeDialogCopy() {
        // Bottom-sheet dialog for the daily type. Touching outside closes it, and picking a row
        // closes it before the child screen starts.
        final CustomDialog dialog = new CustomDialog(TravelAndApprovalNWEAddExpenseActivity.this);
        View view = View.inflate(TravelAndApprovalNWEAddExpenseActivity.this, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView listView = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);

        title_tv.setText("类别");
        List<AddTypeDialogListinos> listinosList = new ArrayList<>();
        listinosList.add(new AddTypeDialogListinos("1", "按日常费用补录单导入", R.mipmap.icon_addtravel_rcbulu));
        listinosList.add(new AddTypeDialogListinos("2", "按日常费用借款单导入", R.mipmap.icon_addtravel_rcjiekuan));
        listView.setAdapter(new AddTypeDialogAdapter(TravelAndApprovalNWEAddExpenseActivity.this, listinosList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialog.dismiss();
                // The click position decides the action, not the ids "1" and "2". Both rows open
                // the same list screen with TYPE "99006" and differ only in the jiezhiOrbulu
                // extra.
                if (position == 0) {//按日常费用补录
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99006");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "bulu");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);//进入到明细列表中
                } else if (position == 1) {//按日常费用借款单导入
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99006");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "jiezhi");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);//进入到明细列表中
                }
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 点击添加类型的dialog
     */
    private void showAddTypeDialog() {
        // Bottom-sheet dialog for the travel type, with three import options.
        final CustomDialog dialog = new CustomDialog(TravelAndApprovalNWEAddExpenseActivity.this);
        View view = View.inflate(TravelAndApprovalNWEAddExpenseActivity.this, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView listView = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);

        title_tv.setText("类别");
        List<AddTypeDialogListinos> listinosList = new ArrayList<>();
        listinosList.add(new AddTypeDialogListinos("1", "按订单导入", R.mipmap.icon_addtravel_dingdan));//1
        listinosList.add(new AddTypeDialogListinos("4", "按差旅费用补录单导入", R.mipmap.icon_addtravel_clbulu));//4
        listinosList.add(new AddTypeDialogListinos("5", "按差旅费用借款单导入", R.mipmap.icon_addtravel_cljiekuan));//5
        listView.setAdapter(new AddTypeDialogAdapter(TravelAndApprovalNWEAddExpenseActivity.this, listinosList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialog.dismiss();
                // Position 0 sends the extra type=1 and no jiezhiOrbulu. Positions 1 and 2 send
                // "bulu" and "jiezhi". The ids "1", "4" and "5" set on the rows are not used here.
                if (position == 0) {
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);//进入到明细列表中
                } else if (position == 1) {
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "bulu");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);//进入到明细列表中
                } else if (position == 2) {
                    Intent intent = new Intent(TravelAndApprovalNWEAddExpenseActivity.this, TravelAndApprovalSpendListActivity.class);
                    intent.putExtra("TYPE", "99004");
                    intent.putExtra("TAG", tag);
                    intent.putExtra("jiezhiOrbulu", "jiezhi");
                    intent.putExtra("seletlist", (Serializable) ApprovalCache.getInstance().selectList);
                    startActivityForResult(intent, 100);//进入到明细列表中
                }
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 当联系人进行选择完成后
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned contacts are turned into ApproverPeopleInfo. They are passed on only when the
        // list is non-empty and a chooseapprovepeopleinterface is set.
        if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {//选择联系人返回来的数据
            if (null != data) {
                ArrayList clkMXArrayList = (ArrayList) data.getSerializableExtra("contacts");
                if (null != clkMXArrayList && !clkMXArrayList.isEmpty()) {
                    List<ApproverPeopleInfo> chooseContracts = CommonlyLogic.changeClkMXToApproverPeople(clkMXArrayList);
                    if (null != chooseContracts && !chooseContracts.isEmpty()) {
                        if (null != chooseapprovepeopleinterface) {
                            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(chooseContracts);
                        }
                    }
                }
            }
        } else if (requestCode == 100) {
            // Child screens report a selection through the cache's resultCode, not the Intent's
            // resultCode. Resetting it to 0 stops a later return without a new selection from
            // being processed again. An empty selection leaves the page unchanged.
            if (200 == ApprovalCache.getInstance().resultCode) {//订单列表
                ApprovalCache.getInstance().resultCode = 0;
                selectlist = ApprovalCache.getInstance().selectList;
                if (null != selectlist && !selectlist.isEmpty()) {
                    sepratePriceType(selectlist);
                    refreshData();
                    setBottomPrice();
                    count = selectlist.size();
                    refreshCount(count);
                    adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfos);
                }
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshData() {
        // The totals are reset first, so each call sums from scratch.
        zfy = 0.0;
        sqbxfy = 0.0;

        if (null != headinfoses && !headinfoses.isEmpty()) {
            for (int i = 0; i < headinfoses.size(); i++) {
                if (headinfoses.get(i) != null) {
                    if (headinfoses.get(i).getFpfy() != null) {
                        // Double.parseDouble throws NumberFormatException on a non-numeric fpfy or
                        // sqbxfy. A null value is skipped.
                        zfy = zfy + Double.parseDouble(headinfoses.get(i).getFpfy());//总价
                    }
                    if (headinfoses.get(i).getSqbxfy() != null) {
                        sqbxfy = sqbxfy + Double.parseDouble(headinfoses.get(i).getSqbxfy());//报销价
                    }
                    // Every non-null header writes the summary and notes fields, so the last one
                    // wins. For example, with headers whose sqbxfy are "300.0" and "50.0",
                    // price_tv shows ¥ followed by formatPrice(350.0).
                    SetViewUtils.setView(newaddexpense_layout_zhaiyao_et, headinfoses.get(i).getFysm());
                    SetViewUtils.setView(newaddexpense_layout_beizhu_et, headinfoses.get(i).getBz());
                }
            }
            // With no headers, the price label is left as it was while both totals are 0.
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
        }
    }

    /**
     * 把数据区分并分别讲数据加入到缓存中
     *
     * @param selectlist
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> selectlist) {
        // Splits the picked items by getDdlx into three groups: the 01001/06001/10001 codes,
        // 03001, and every other code. For each group it adds editJe into *_je and pj into *_zfy,
        // and builds one body per item.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtbodys = new ArrayList<>();//机票、火车、酒店
        List<TravelAndApprovalReimburseDetailBodyinfos> zsbodys = new ArrayList<>();//专车
        List<TravelAndApprovalReimburseDetailBodyinfos> qtbodys = new ArrayList<>();//其它

        double jt_je = 0.0;//机票金额
        double jt_zfy = 0.0;//机票总支付费用

        double zs_je = 0.0;//专车金额
        double zs_zfy = 0.0;//专车总支付费用

        double qt_je = 0.0;//其它金额
        double qt_zfy = 0.0;//其它总支付费用

        // Both lists are cleared in place, so the cache entries that point at them are emptied
        // too.
        headinfoses.clear();
        bodyinfoses.clear();

        for (int i = 0; i < selectlist.size(); i++) {
            TravelAndApprovalGetReimburseListinfos temp = selectlist.get(i);
            if ("01001".equals(temp.getDdlx()) || "06001".equals(temp.getDdlx()) || "10001".equals(temp.getDdlx())) {
                if (temp.getEditJe() != null) {
                    jt_je = jt_je + Double.parseDouble(temp.getEditJe());
                }
                if (temp.getPj() != null) {
                    jt_zfy = jt_zfy + Double.parseDouble(temp.getPj());
                }
                TravelAndApprovalReimburseDetailBodyinfos bodybean = new TravelAndApprovalReimburseDetailBodyinfos();
                bodybean.setYelx(temp.getDdlx());
                bodybean.setXcxx(temp.getXcxx());
                bodybean.setFyje(temp.getPj());
                bodybean.setBxje(temp.getEditJe());
                bodybean.setFyfsrq(temp.getCxrq());
                bodybean.setBxfpjh(temp.getBxfpjh());
                bodybean.setCxr(this.cxr);
                bodybean.setYwdh(temp.getDdbh());
                bodybean.setBz(temp.getNote());
                bodybean.setTkno(temp.getMxid());
                jtbodys.add(bodybean);

            } else if ("03001".equals(temp.getDdlx())) {//专车
                if (temp.getEditJe() != null) {
                    zs_je = zs_je + Double.parseDouble(temp.getEditJe());
                }
                if (temp.getPj() != null) {
                    // The price is added only when one is present.
                    zs_zfy = zs_zfy + Double.parseDouble(temp.getPj());
                }
                TravelAndApprovalReimburseDetailBodyinfos bodybean = new TravelAndApprovalReimburseDetailBodyinfos();
                bodybean.setYelx(temp.getDdlx());
                bodybean.setXcxx(temp.getXcxx());
                bodybean.setFyje(temp.getPj());
                bodybean.setBxje(temp.getEditJe());
                bodybean.setFyfsrq(temp.getCxrq());
                bodybean.setBxfpjh(temp.getBxfpjh());
                bodybean.setCxr(this.cxr);
                bodybean.setYwdh(temp.getDdbh());
                bodybean.setBz(temp.getNote());
                bodybean.setTkno(temp.getMxid());
                zsbodys.add(bodybean);
            } else {
                if (temp.getEditJe() != null) {
                    qt_je = qt_je + Double.parseDouble(temp.getEditJe());
                }
                if (temp.getPj() != null) {
                    // As in the 03001 branch, the price is added only when one is present.
                    qt_zfy = qt_zfy + Double.parseDouble(temp.getPj());
                }
                TravelAndApprovalReimburseDetailBodyinfos bodybean = new TravelAndApprovalReimburseDetailBodyinfos();
                bodybean.setYelx(temp.getDdlx());
                bodybean.setXcxx(temp.getXcxx());
                bodybean.setFyje(temp.getPj());
                bodybean.setBxje(temp.getEditJe());
                bodybean.setFyfsrq(temp.getCxrq());
                bodybean.setBxfpjh(temp.getBxfpjh());
                bodybean.setCxr(this.cxr);
                bodybean.setYwdh(temp.getDdbh());
                bodybean.setBz(temp.getNote());
                bodybean.setTkno(temp.getMxid());
                qtbodys.add(bodybean);
            }
        }
        // Bodies are appended group by group, not in pick order. For example, picks [03001, 01001,
        // other] give bodies [01001, 03001, other]. A group's cached list is replaced only when
        // this call has items for it.
        if (null != jtbodys && !jtbodys.isEmpty()) {
            ApprovalCache.getInstance().jtBodyinfos = jtbodys;
            this.bodyinfoses.addAll(jtbodys);
        }
        if (null != zsbodys && !zsbodys.isEmpty()) {
            ApprovalCache.getInstance().zsBodyinfos = zsbodys;
            this.bodyinfoses.addAll(zsbodys);
        }
        if (null != qtbodys && !qtbodys.isEmpty()) {
            ApprovalCache.getInstance().qtBodyinfos = qtbodys;
            this.bodyinfoses.addAll(qtbodys);
        }
        ApprovalCache.getInstance().bodyinfos = this.bodyinfoses;

        // A header is added only when the group's editJe sum is non-zero, so a group whose amounts
        // add to 0 has bodies but no header. Example: two 01001 picks with editJe "200" and "150"
        // and pj "220" and "150" give bxxm "1", fpfy "370.0" and sqbxfy "350.0".
        if (jt_je != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos1 = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos1.setBxxm("1");//机票
            headinfos1.setFpfy(String.valueOf(jt_zfy));
            headinfos1.setSqbxfy(String.valueOf(jt_je));//机票金额
            headinfoses.add(headinfos1);
        }
        if (zs_je != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos1 = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos1.setBxxm("2");//专车
            headinfos1.setFpfy(String.valueOf(zs_zfy));
            headinfos1.setSqbxfy(String.valueOf(zs_je));//专车金额
            headinfoses.add(headinfos1);
        }
        if (qt_je != 0) {
            TravelAndApprovalReimburseDeatilHeadinfos headinfos1 = new TravelAndApprovalReimburseDeatilHeadinfos();
            headinfos1.setBxxm("3");//其它
            headinfos1.setFpfy(String.valueOf(qt_zfy));
            headinfos1.setSqbxfy(String.valueOf(qt_je));//其它金额
            headinfoses.add(headinfos1);
        }
        ApprovalCache.getInstance().headinfoses = this.headinfoses;
    }

    /**
     * 在编辑的时候把数据加入到缓存中
     *
     * @param headinfos
     * @param bodyinfos
     */
    private void sepratePriceTypeResponse(
            List<TravelAndApprovalReimburseDeatilHeadinfos> headinfos,
            List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos
    ) {
        // Edit-mode version of sepratePriceType. The saved headers are copied as they are, and the
        // saved bodies are regrouped by getYelx using the same codes and order.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtbodys = new ArrayList<>();//机票、火车、酒店
        List<TravelAndApprovalReimburseDetailBodyinfos> zsbodys = new ArrayList<>();//专车
        List<TravelAndApprovalReimburseDetailBodyinfos> qtbodys = new ArrayList<>();//其它
        headinfoses.clear();
        bodyinfoses.clear();

        // If there are no saved bodies, both lists stay cleared and selectList is left as it was.
        if (null != bodyinfos && !bodyinfos.isEmpty()) {
            if (null != headinfos && !headinfos.isEmpty()) {
                for (TravelAndApprovalReimburseDeatilHeadinfos headinfo : headinfos) {
                    headinfoses.add(headinfo);
                }
                ApprovalCache.getInstance().headinfoses = this.headinfoses;
            }
            for (int i = 0; i < bodyinfos.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos temp = bodyinfos.get(i);

                if ("01001".equals(temp.getYelx()) || "06001".equals(temp.getYelx()) || "10001".equals(temp.getYelx())) {
                    jtbodys.add(temp);
                } else if ("03001".equals(temp.getYelx())) {
                    zsbodys.add(temp);
                } else {
                    qtbodys.add(temp);
                }
            }

            if (null != jtbodys && !jtbodys.isEmpty()) {
                ApprovalCache.getInstance().jtBodyinfos = jtbodys;
                this.bodyinfoses.addAll(jtbodys);
            }
            if (null != zsbodys && !zsbodys.isEmpty()) {
                ApprovalCache.getInstance().zsBodyinfos = zsbodys;
                this.bodyinfoses.addAll(zsbodys);
            }
            if (null != qtbodys && !qtbodys.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = qtbodys;
                this.bodyinfoses.addAll(qtbodys);
            }

            ApprovalCache.getInstance().bodyinfos = this.bodyinfoses;//缓存明细信息

            // Rebuilds the picked-item list from the bodies, so later child screens and the detail
            // count start from the saved form.
            ApprovalCache.getInstance().selectList = TaveAndapprovalBaseDataLogic.bodyChangetoList(bodyinfoses);
            selectlist = ApprovalCache.getInstance().selectList;
        }
    }

    /**
     * Adds bxje only for bodies whose yelx is 99001, 99003 or 99005, and ignores every other code.
     * For example, a 99001 body with bxje "80" and a 01001 body with bxje "200" give cdje = 80.0.
     */
    private void setBottomPrice() {
        double btotalje = 0.0;
        if (null != bodyinfoses && !bodyinfoses.isEmpty()) {
            for (int i = 0; i < bodyinfoses.size(); i++) {
                TravelAndApprovalReimburseDetailBodyinfos temp = bodyinfoses.get(i);
                String ddlx = temp.getYelx();
                if (("99001".equals(ddlx) || "99003".equals(ddlx) || "99005".equals(ddlx)) && temp.getBxje() != null) {
                    btotalje = btotalje + Double.parseDouble(temp.getBxje());//需要报销的钱，多个相加
                }
            }
        }
        cdje = btotalje;
    }

    /**
     * Takes the given amount off the shown reimbursement total and redraws the label. zfy and the
     * headers are not changed.
     */
    public void refreshPrice(double price) {
        sqbxfy = sqbxfy - price;
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(sqbxfy));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the summary text can scroll, the parent is asked not to take the touch so the text
        // scrolls inside the page. The request is dropped on ACTION_UP.
        if (view.getId() == R.id.newaddexpense_layout_zhaiyao_et) {
            if (canVerticalScroll(newaddexpense_layout_zhaiyao_et)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK removes the pointer-index bits, so multi-touch events still match
                // ACTION_UP.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }


        // The notes field uses the same handling as the summary field.
        if (view.getId() == R.id.newaddexpense_layout_beizhu_et) {
            if (canVerticalScroll(newaddexpense_layout_beizhu_et)) {
                // 解决TextView和ScrollView的滑动冲突
                view.getParent().requestDisallowInterceptTouchEvent(true);
                //处理TextView内部的滑动
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // 释放滑动冲突
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        // Returns false so the EditText still gets the event for cursor placement and typing.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() -
                editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area cannot scroll.
        if(scrollDifference == 0) {
            return false;
        }

        // True when the text is scrolled down or has room left below. For example, a layout height
        // of 400, a view height of 220 and paddings of 10 and 10 give an extent of 200 and a
        // difference of 200; scrollY 0 gives 0 < 199, which is true. Content shorter than the view
        // gives a negative difference, so at scrollY 0 the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
