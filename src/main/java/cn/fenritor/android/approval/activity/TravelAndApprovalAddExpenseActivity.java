/*
 * Lets the user create or edit a reimbursement form as either a travel claim or a daily-expense
 * claim, then save it as a draft or submit it for approval. initWidget reads the intent extras and
 * titles the top view. It adds both expense fragments, shows the one that matches clOrRc, and
 * attaches a two-button bottom bar. A button press gathers detail rows from the ApprovalCache
 * singleton for the active type and posts them with totals read from that type's fragment. On
 * success it either finishes with result 200 or opens the approval flow. Switching type throws
 * away rows already entered, but only after the user confirms.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseDailyFragment;
import cn.fenritor.android.approval.fragment.ApprovalExpenseTravelFragment;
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
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅审批新增/修改报销单
 */
@ContentView(R.layout.approval_add_expense_layout)
public class  TravelAndApprovalAddExpenseActivity extends BaseActivity {


    @ViewInject(R.id.approval_add_expense_topview)
    TopView topView;
    @ViewInject(R.id.approval_add_expense_fragment_layout)
    LinearLayout fragment_layout;
    @ViewInject(R.id.approval_add_expense_travel_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.approval_add_expense_daily_layout)
    LinearLayout daily_layout;
    @ViewInject(R.id.approval_add_expense_travel_img)
    ImageView travel_img;
    @ViewInject(R.id.approval_add_expense_daily_img)
    ImageView daily_img;
    @ViewInject(R.id.approval_add_expense_bottom_layout)
    LinearLayout bottom_layout;

    /**
     * Shown only in edit mode when FLAG is 0, to display the form number taken from the ddbh
     * extra.
     */
    @ViewInject(R.id.travelandapproval_reimbursement_num_layout)
    RelativeLayout num_layout;
    @ViewInject(R.id.approval_add_expense_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_num_tv)
    TextView num_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_state_tv)
    TextView state_tv;


    /**
     * True selects the travel type and false the daily type. It decides which fragment is shown,
     * which cache lists are sent, which fragment the totals come from, and the bxlx code ("99004"
     * when true, "99006" when false).
     */
    public boolean clOrRc;
    /**
     * Detail read from ApprovalCache when the screen opens; used only in edit mode, to show the
     * state name and to choose the starting type.
     */
    TravelAndApprovalReimbursementResponse editResponse;
    public ApprovalExpenseTravelFragment travelFragment = new ApprovalExpenseTravelFragment();
    public ApprovalExpenseDailyFragment dailyFragment = new ApprovalExpenseDailyFragment();
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    /**
     * Order matters: index 0 must be the travel fragment and index 1 the daily one, because
     * refreshFragmentShow picks what to show by index.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Member id from the login cache, passed to both fragments as CXR; only the add path sets it,
     * so it stays null in edit mode.
     */
    String cxr;
    /**
     * Form number: taken from the ddbh extra when editing, or from the response after the first
     * successful insert.
     */
    String bxdh;

    BottomPriceInfo bottomPriceInfo;
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    TravelAndApprovalAddReimburseRequest request;
    TravelAndApprovalAddReimburseResponse response;
    /**
     * Handed over by the approval view through refreshCommonSendApproveInterface; onActivityResult
     * pushes chosen approvers into it and skips that step while it is null.
     */
    CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Set by the pressed bottom button: true for submit, false for draft; read after a successful
     * save to choose between the approval flow and finishing.
     */
    boolean isApproval = false;

    /**
     * 1 means edit and anything else means add; it becomes 1 after a successful insert.
     */
    int tag;
    int flag;

    @Override
    public void initWidget() {
        // Also called in switchDialog whenever a confirmed type switch discards entered rows.
        TaveAndapprovalBaseDataLogic.clearCache();
        request = new TravelAndApprovalAddReimburseRequest();
        // initJumpData has to run before initTopView and bindFragment, because they read tag and
        // cxr, which it sets.
        initJumpData();
        initTopView();
        bindFragment();
        // Queued after bindFragment's add transaction, so show and hide act on fragments that have
        // already been added.
        refreshFragmentShow();
        getSupportFragmentManager().beginTransaction().replace(R.id.approval_add_expense_bottom_layout, bottomButtonsFragment).commit();
        setAddBottom();

        travel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDialog(1);
            }
        });
        daily_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDialog(2);
            }
        });
    }

    /**
     * Type 1 asks for travel and 2 for daily; asking for the type that is already active does
     * nothing. If the active fragment's selectlist has rows, a dialog warns they will be lost, and
     * the switch happens only in its confirm callback. With no rows the switch is immediate, and
     * neither the cache nor any list is cleared.
     */
    private void switchDialog(int type) {
        if (1 == type) {
            if (!clOrRc)
            {
                if(dailyFragment.selectlist!=null && !dailyFragment.selectlist.isEmpty()){
                    HotelLogic.callSimplePormoDialog(TravelAndApprovalAddExpenseActivity.this, "提示", "您当前填写的信息尚未提交，切换差旅费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog customDialog) {
                            // Confirm path: flip the type, clear the cache and the old type's
                            // list, then refresh each fragment that is attached.
                            clOrRc = true;
                            refreshFragmentShow();
                            TaveAndapprovalBaseDataLogic.clearCache();
                            if(dailyFragment.selectlist!=null){
                                dailyFragment.selectlist.clear();
                            }
                            // The isAdded check keeps refreshView from being called on a fragment
                            // that is not attached to this activity.
                            if(dailyFragment.isAdded()){
                                dailyFragment.refreshView();
                            }
                            if(travelFragment.isAdded()){
                                travelFragment.refreshView();
                            }
                        }
                    });
                }else{
                    clOrRc = true;
                    refreshFragmentShow();
                }
            }
        } else if (2 == type) {
            if (clOrRc)
            {
                if(travelFragment.selectlist!=null && !travelFragment.selectlist.isEmpty()){
                    HotelLogic.callSimplePormoDialog(TravelAndApprovalAddExpenseActivity.this, "提示", "您当前填写的信息尚未提交，切换日常费用后，您填写的信息将会丢失，是否切换？", "不切换", "切换", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog customDialog) {
                            clOrRc = false;
                            refreshFragmentShow();
                            TaveAndapprovalBaseDataLogic.clearCache();
                            if(travelFragment.selectlist!=null){
                                travelFragment.selectlist.clear();
                            }
                            if(dailyFragment.isAdded()){
                                dailyFragment.refreshView();
                            }
                            if(travelFragment.isAdded()){
                                travelFragment.refreshView();
                            }
                        }
                    });
                }else{
                    clOrRc = false;
                    refreshFragmentShow();
                }
            }
        }
    }

    /**
     * Edit mode (TAG 1) reads the type from the cached detail: bxlx "99004" selects travel and any
     * other value selects daily. With no cached detail, clOrRc keeps its default of false, so
     * daily is shown. Add mode always starts on travel and fills the applicant line from the
     * logged-in member.
     */
    private void initJumpData() {
        tag = getIntent().getIntExtra("TAG", 0);
        flag = getIntent().getIntExtra("FLAG", 0);
        bxdh = getIntent().getStringExtra("ddbh");
        editResponse = ApprovalCache.getInstance().reimburseDetailData;
        if (1 == tag) {
            if(flag==0){
                SetViewUtils.setVisible(num_layout, true);
                SetViewUtils.setView(num_tv, bxdh);
            }
            if (editResponse != null) {
                SetViewUtils.setView(state_tv, "(" + editResponse.getDjztmc() + ")");
                clOrRc = "99004".equals(editResponse.getBxlx());
            }
        } else {
            clOrRc = true;
            if (CacheLoginMemberInfo.getVipMember() != null) {
                SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm() + "(" + CacheLoginMemberInfo.getVipMember().getBmmc() + ")");
                cxr = CacheLoginMemberInfo.getVipMember().getClkid();
            }
        }
    }

    /**
     * Both fragments share one Bundle, so they receive the same CXR, SCENE, MODEL and TAG values.
     * Both go into one container in a single transaction and are later shown or hidden rather than
     * replaced, so each keeps its state across switches.
     */
    private void bindFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("CXR", cxr);
        bundle.putInt("SCENE", 0);
        bundle.putInt("MODEL", 1);
        bundle.putInt("TAG", tag);//传入标识，判断是新增还是修改
        travelFragment.setArguments(bundle);
        dailyFragment.setArguments(bundle);
        fragments.add(travelFragment);
        fragments.add(dailyFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            ft.add(R.id.approval_add_expense_fragment_layout, f);
        }
        ft.commit();
    }

    /**
     * Example: clOrRc true gives index 0, so the travel icon gets the selected image, the travel
     * fragment is shown and the daily fragment is hidden.
     */
    private void refreshFragmentShow() {
        int index = 0;
        if (clOrRc) {
            travel_img.setImageResource(R.mipmap.pay_way_check_sel);
            daily_img.setImageResource(R.mipmap.pay_way_check_nor);
            index = 0;
        } else {
            travel_img.setImageResource(R.mipmap.pay_way_check_nor);
            daily_img.setImageResource(R.mipmap.pay_way_check_sel);
            index = 1;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }

        }
        ft.commit();

    }

    private void initTopView() {
        if (1 == tag) {
            topView.setTitle("修改报销单");
        } else {
            topView.setTitle("新增报销单");
        }

    }

    /**
     * The labels double as identifiers, because the click listener compares config titles;
     * changing a label means changing its comparison too.
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> bcs = new ArrayList<>();
        bcs.add(new GroupButton.ButtonConfig("存为草稿"));
        bcs.add(new GroupButton.ButtonConfig("立即送审"));
        bottomPriceInfo.setButtons(bcs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                if (config.getTitle().equals("立即送审")) {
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
     * 拼装保存需要的数据
     */
    private void getAddRequestData() {
        // Cleared on each press so that repeated presses do not send the same rows twice.
        bodyinfoses.clear();
        // Travel joins three cached lists in a fixed order (jt, then zs, then qt) and takes the
        // headinfoses header list. Daily uses its single body list and its dailyHeadinfoses header
        // list.
        if (clOrRc) {
            if (ApprovalCache.getInstance().jtBodyinfos != null && !ApprovalCache.getInstance().jtBodyinfos.isEmpty()) {
                bodyinfoses.addAll(ApprovalCache.getInstance().jtBodyinfos);
            }
            if (ApprovalCache.getInstance().zsBodyinfos != null && !ApprovalCache.getInstance().zsBodyinfos.isEmpty()) {
                bodyinfoses.addAll(ApprovalCache.getInstance().zsBodyinfos);
            }
            if (ApprovalCache.getInstance().qtBodyinfos != null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty()) {
                bodyinfoses.addAll(ApprovalCache.getInstance().qtBodyinfos);
            }
            // Assigned by reference, so the request carries the cache's own header list object.
            headinfoses = ApprovalCache.getInstance().headinfoses;
        }else{
            if (ApprovalCache.getInstance().dailyBodyinfos != null && !ApprovalCache.getInstance().dailyBodyinfos.isEmpty()) {
                bodyinfoses.addAll(ApprovalCache.getInstance().dailyBodyinfos);
            }
            headinfoses = ApprovalCache.getInstance().dailyHeadinfoses;
        }
        // An empty combined list stops here with a toast, so no request is ever sent without
        // detail rows.
        if (bodyinfoses != null && !bodyinfoses.isEmpty()) {
            doAddRequest();
        } else {
            ToastUtils.Toast_default("还未添加任何报销明细！");
        }

    }

    /**
     * czlx is "U" together with the known form number for edits, and "I" for new forms.
     */
    private void doAddRequest() {
        if (tag == 1) {
            request.setCzlx("U");
            request.setBxdh(bxdh);
        } else {
            request.setCzlx("I");
        }
        // All three totals come from the fragment of the active type and are turned into text with
        // String.valueOf.
        if (clOrRc) {
            request.setZfy(String.valueOf(travelFragment.zfy));
            request.setSqbxzje(String.valueOf(travelFragment.sqbxfy));
            request.setYjzje(String.valueOf(travelFragment.cdje));

        } else {
            request.setZfy(String.valueOf(dailyFragment.zfy));
            request.setSqbxzje(String.valueOf(dailyFragment.sqbxfy));
            request.setYjzje(String.valueOf(dailyFragment.cdje));
        }
        request.setBxbtjh(headinfoses);
        request.setBxmxjh(bodyinfoses);
        request.setBxlx(getbxlx());

        ProgressDialog reqDialog = new ProgressDialog(this, true, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        // The request is sent as its XML form through modifyExpenseAccount, for both insert and
        // update.
        reqDialog.startNetWork(requestForJson.modifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, TravelAndApprovalAddReimburseResponse.class);
                if (response.isSuccess()) {
                    // After a first insert the activity switches to edit mode with the returned
                    // number, so any later save from this screen sends "U" with that number
                    // instead of inserting again.
                    if (tag != 1) {
                        tag = 1;
                        bxdh = response.getBxdbh();
                    }
                    if (isApproval) {
                        goApprvoal(isApproval);
                    } else {
                        // A draft save returns result 200 to the caller, finishes, and also
                        // removes the detail activity named here through VeApplication.
                        Intent intent = new Intent();
                        setResult(200, intent);
                        finish();
                        VeApplication.removeActivityByName("TravelAndApprovalExpenseDetailActivity");
                    }
                } else {
                    // Shows the server's rtp message, or a fixed failure text when rtp is null.
                    ToastUtils.Toast_default(null == response.getRtp() ? "新增报销单失败!" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog reqDialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }


    /**
     * 送审
     *
     * @param isApproval
     */
    private void goApprvoal(final boolean isApproval) {
        // Called only after a successful save has set response, so the list holds one entry with
        // the form number and the type code.
        List<RelatedOrderInfo> list = new ArrayList<>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        if (response != null) {
            info.setOno(response.getBxdbh());
            info.setOtp(getbxlx());
            list.add(info);
        }
        // Result 200 and finish happen only when the approval view calls refreshViewRequest; the
        // view also hands back the interface that onActivityResult later uses.
        CommonlyLogic.showApprovalViewShow(TravelAndApprovalAddExpenseActivity.this, "43", "1", false, list, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface viewinterface) {
                chooseapprovepeopleinterface = viewinterface;

            }
        });

    }


    /**
     * Example: with the daily type active this returns "99006", the same code sent in the save
     * request and in the approval order entry.
     */
    private String getbxlx() {
        if (clOrRc) {
            return "99004";
        } else {
            return "99006";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chosen approvers are converted and forwarded only when the list is non-empty and
        // goApprvoal has already captured the interface.
        if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {// 选择审批人返回

            if (null != data) {
                ArrayList contacts = (ArrayList) data.getSerializableExtra("contacts");
                if (contacts != null && !contacts.isEmpty()) {
                    List<ApproverPeopleInfo> approverPeopleInfos = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if (null != approverPeopleInfos && !approverPeopleInfos.isEmpty() && null != chooseapprovepeopleinterface) {
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeopleInfos);
                    }
                }
            }
        }else if (requestCode == 100 && 200 == ApprovalCache.getInstance().resultCode) {
            // Request code 100 is passed on only when ApprovalCache's resultCode is 200, and only
            // to the fragment of the active type.
            if (clOrRc) {
                travelFragment.onActivityResult(requestCode, resultCode, data);
            }else {
                dailyFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
