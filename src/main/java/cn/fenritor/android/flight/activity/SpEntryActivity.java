/*
 * Runs the screen that sends a flight order to approvers. It reads the order response and scene
 * type from the launching intent, asks the server for that order's approvers, shows them in a
 * RecyclerView grouped by approval level, and submits the ticked ones. initWidget sets up the
 * title bar, then initJumpData parses the extras and starts the approver request, then
 * initBindFragment adds the price fragment. The request callbacks, the click handlers and
 * onActivityResult share static state: the urgent flags, the placeholder department id, the group
 * list and the adapter. When the submission succeeds, the screen opens the order detail activity
 * for the same order number.
 */
package cn.fenritor.android.flight.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.SendApproveChoosePeopleGroupSpAdapter;
import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproverPeopleRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import cn.fenritor.android.commonly.response.B2GResponse.ApproverPeopleResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SenApproveListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.UserInfoB2GFragment;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.android.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

// 航班送审入口
@ContentView(R.layout.sp_entry)
public class SpEntryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the value from the last launched intent is visible to every instance. Both
     * initJumpData and initBindFragment overwrite it from the "SceneType" extra, and "1" is the
     * only value that adds the price fragment.
     */
    public static String          sceneType = "1";
    /**
     * Added into pay_base_price_layout only when the scene type is "1"; it stays null otherwise.
     */
    protected PaytOrderPriceFragment priceFragment;
    @ViewInject(R.id.user_topview)
    TopView                        topView;
    public boolean                 isEdit    = true;

    /**
     * Supplies the price for the price fragment. It is a separate instance from payrequest below,
     * which receives the order list and the total.
     */
    private PayRequest             payRequest = new PayRequest();
    /**
     * Holds the "OrderInfos" list from the intent and the total amount string derived from its own
     * price.
     */
    private PayRequest             payrequest = new PayRequest();
    /**
     * Parsed from the "goresponse" JSON extra. Its order number becomes the single related order
     * sent for approval and later opens the detail screen. It is null when the extra is missing or
     * empty.
     */
    private FlightGetOrderInfoByNoResponse goresponse;


    private UserInfoB2GFragment    uerinfob2Gfragment;
    public static final int UPDATE_HEAR_IMG=100;
    public MemberModifyRequest modifyRequest=new MemberModifyRequest();
    private ArrayList<String> photoPaths=new ArrayList<String>();

    /**
     * Sets up the title bar, then parses the intent and starts the approver request, then adds the
     * price fragment. The last two steps both read the "SceneType" extra, so sceneType ends with
     * the same value in either order.
     */
    @Override
    public void initWidget() {
        initTopView();
        initJumpData();
        initBindFragment();
    }



    /**
     * Reads "SceneType" again and, for "1" only, creates the price fragment with payRequest's
     * price and a second amount of zero. It passes the whole extras bundle as the fragment's
     * arguments and replaces the contents of pay_base_price_layout with it.
     */
    private void initBindFragment() {
        Bundle extras = getIntent().getExtras();
        sceneType = extras.getString("SceneType");
        // 支付总价格栏
        if (sceneType.equals("1")) {
            priceFragment = new PaytOrderPriceFragment(payRequest.getPrice(), 0d, PayLogic.formatPormotBySince(sceneType));
            priceFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().replace(R.id.pay_base_price_layout, priceFragment).commit();
        }
    }



    /**
     * Parses the launch extras and starts the approver flow; nothing happens when the intent
     * carries no extras.
     */
    private void initJumpData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String jsonresponse = getIntent().getStringExtra("goresponse");
            // An empty or missing "goresponse" extra leaves goresponse null, and then no related
            // order is built from it.
            if (jsonresponse == null || jsonresponse.equals("")) {
                goresponse = null;
            } else {
                Gson gson = new Gson();
                goresponse = gson.fromJson(jsonresponse, FlightGetOrderInfoByNoResponse.class);
            }
            // 订单列表
            ArrayList ddlist = (ArrayList) extras.getSerializable("OrderInfos");
            payrequest.setDdlist(ddlist);
            // The total is the string form of payrequest's own price, taken right after the order
            // list is stored.
            payrequest.setZfzje(String.valueOf(payrequest.getPrice()));
            sceneType = extras.getString("SceneType");
            // Persists the scene type under "PAY_TYPE", so other code reading that preference sees
            // the current scene.
            SharedPreferencesUtils.put("PAY_TYPE", sceneType);
            //显示送审组件
            List<RelatedOrderInfo> mylist = new ArrayList<RelatedOrderInfo>();
            //存关联订单
            RelatedOrderInfo orderinfo = new RelatedOrderInfo();
            // Only a parsed order response yields a related order, typed "01001" and unchecked.
            // With goresponse null the list stays empty, and showApprovalViewShow shows the error
            // toast instead of requesting approvers.
            if (goresponse != null) {
                orderinfo.setOno(goresponse.getOrn());
                orderinfo.setIscheck(false);
                orderinfo.setOtp("01001");
                mylist.add(orderinfo);
            }
            showApprovalViewShow(this,"1","1",false,mylist,null,null);
        }
    }

    /**
     * Sets the title "送审订单", routes the back button to onBackPressed and hides the right button.
     */
    private void initTopView() {
        topView.setTitle("送审订单");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onBackPressed();
            }
        });
        topView.setRightVisible(false);
    }

    /**
     * Closes the screen by finishing the activity; the title bar's back button ends here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Static flags shared by the callbacks and the static helpers. isJiaji is true while urgent
     * approval is ticked. isJjjspList is true when the approver reply contained placeholder
     * entries whose sprid is "." or "%". Both are reset at the start of each approver flow.
     */
    private static boolean isJiaji, isJjjspList;
    /**
     * Department id taken from a placeholder entry removed by deleteisjjjsplist. While isJjjspList
     * is true it is the fallback bpmid for approvers without one; otherwise it is set to "".
     */
    private static String  jjjspListBmpid;

    /**
     * Request code 0x65 (101), used when opening the colleague list. Results are matched in
     * onActivityResult against CommonlyLogic's constant of the same name, not against this field.
     */
    public static int               SENDAPPROVECHOOSEPEOPLEREQUESTCODE    = 0x65;
    public static int               ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE   = 0x67;
    public static int WRITETRAVELINFOCOMPLETE = 0x66;
    /**
     * Tick state of the urgent checkbox. Unlike isJiaji it is not reset by showApprovalViewShow,
     * so, being static, it keeps its last value for later flows and instances.
     */
    private static boolean isCheck = false;



    /**
     * Resets both urgent flags, then requests approvers when at least one related order exists.
     * Otherwise it shows an error toast and the approver views get no data.
     */
    private void showApprovalViewShow(Context context, String nowship, String nowthinktype, boolean isgjjp, List<RelatedOrderInfo> mylist, TravelItemsInfo travelInfo,
                                      PayActivityIntentInfo activityintent) {
        isJiaji = false;
        isJjjspList = false;
        if (mylist != null && mylist.size() > 0) {
            doChooseApprovePeopleDialog(context, mylist);
        } else {
            ToastUtils.Toast_default("该订单信息有误!");
        }
    }

    /**
     * Builds an approver request with one order entry (number and type) per related order and
     * sends it. On success it fills the approver list and wires the urgent checkbox, the
     * add-people button and the submit button. The same peoplerequest object is reused by the
     * urgent refresh.
     */
    private void doChooseApprovePeopleDialog(final Context context, final List<RelatedOrderInfo> orderinfolist) {
        final ApproverPeopleRequest peoplerequest = new ApproverPeopleRequest();
        List<ApproverPeopleOrderInfo> list = new ArrayList<ApproverPeopleOrderInfo>();
        for (int i = 0; i < orderinfolist.size(); i++) {
            RelatedOrderInfo orderinfo = orderinfolist.get(i);
            ApproverPeopleOrderInfo peopleinfo = new ApproverPeopleOrderInfo();
            peopleinfo.setDdbh(orderinfo.getOno());
            peopleinfo.setDdlx(orderinfo.getOtp());
            list.add(peopleinfo);
        }
        peoplerequest.setDdxxjh(list);

        new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String response) {
                // Every helper below reads only the first entry of the reply's order list, so a
                // successful reply is expected to contain at least one.
                final ApproverPeopleResponse response2 = PraseUtils.parseJson(response, ApproverPeopleResponse.class);
                if (response2.isSuccess()) {
                    List<ApproverPeopleResponseOrderInfo> list3 = response2.getDddxjh();
                    List<ApproverPeopleInfo> peoplelist = getNoEmpityInfoList(list3.get(0).getSprjh());

                    String isjjsp = CacheB2GData.getSetresponse().getIsjjsp();
                    // Placeholder detection must run before getapproveGroupInfoData, because
                    // deleteisjjjsplist removes the placeholder entries from the reply so they
                    // become neither groups nor people. Example: entries with sprid "A", ".", "B"
                    // set isJjjspList to true, keep the bmpid of ".", and leave only "A" and "B"
                    // to be grouped.
                    isJjjspList = booleanisjjjsplist(response2);
                    if (isJjjspList) {
                        jjjspListBmpid = deleteisjjjsplist(response2);
                    } else {
                        jjjspListBmpid = "";// 置空部门id
                    }
                    approveGroupInfoData = getapproveGroupInfoData(response2);

                    RecyclerView submitsendpeople_choosepeople_list = (RecyclerView) findViewById(R.id.sendapprovechoosepeopledialog_list);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    submitsendpeople_choosepeople_list.setLayoutManager(manager);
                    RelativeLayout jjsp_layout = (RelativeLayout) findViewById(R.id.sendapprovechoosepeopledialog_jjsp);
                    LinearLayout submitsendpeople_lineral = (LinearLayout) findViewById(R.id.submitsendpeople_lineral);
                    ImageView sendapprovechoosepeopledialog_xingcheng_checkbox = (ImageView) findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_checkbox);
                    ImageView addsendpeople_lineral = (ImageView) findViewById(R.id.addsendpeople_lineral);

                    // Placeholder mode shows the add-people button and hides the urgent layout,
                    // and normal mode does the reverse. Urgent approval can therefore only be
                    // ticked when there are no placeholders.
                    if (isJjjspList) {
                        addsendpeople_lineral.setVisibility(View.VISIBLE);
                        jjsp_layout.setVisibility(View.GONE);
                    } else {
                        addsendpeople_lineral.setVisibility(View.GONE);
                        jjsp_layout.setVisibility(View.VISIBLE);
                    }

                    //将空的去除掉
                    for (int i=approveGroupInfoData.size()-1;i>=0;i--){
                        // Iterating from the end keeps the indices of unvisited groups valid while
                        // groups are removed.
                        SendApproveChoosePeopleGroupInfo info = approveGroupInfoData.get(i);
                        List<ApproverPeopleInfo> infolist = info.getInfolist();
                        if (infolist==null||infolist.isEmpty()){//删除数据为空的项
                            approveGroupInfoData.remove(info);
                        }
                    }

                    // A new adapter is created for each successful reply and stored in the static
                    // field, which the click handlers later read and onActivityResult replaces.
                    groupAdapter = new SendApproveChoosePeopleGroupSpAdapter(approveGroupInfoData, context, isJiaji, isJjjspList);
                    submitsendpeople_choosepeople_list.setAdapter(groupAdapter);
                    groupAdapter.updateData(approveGroupInfoData, isJiaji, isJjjspList);
                    groupAdapter.notifyDataSetChanged();

                    CommonSendApproveInterface approveInterface = new CommonSendApproveInterface() {

                        @Override
                        public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> list) {
                            //将已添加过的去除掉
                            for (int i=approveGroupInfoData.size()-1;i>=0;i--){
                                SendApproveChoosePeopleGroupInfo info = approveGroupInfoData.get(i);
                                List<ApproverPeopleInfo> infolist = info.getInfolist();
                                if (infolist==null||infolist.isEmpty()){//跳过数据为空的项
                                   continue;
                                }
                                for (int j=infolist.size()-1;j>=0;j--){ //将已经添加的项，去除
                                    ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                    if (approverPeopleInfo.isIsaddinfo()){
                                        infolist.remove(approverPeopleInfo);
                                    }
                                }
                            }

                            boolean isaddtoparent=false;
                            for (int j = 0; j < approveGroupInfoData.size(); j++) {
                                SendApproveChoosePeopleGroupInfo info = approveGroupInfoData.get(j);
                                String showlocation = info.getShowlocation();
                                if ("1".equals(showlocation)) { // 将选择的项目添加到选择列表里
                                    List<ApproverPeopleInfo> chooselist = info.getInfolist();
                                    if (chooselist != null) {
                                        isaddtoparent=true;
                                        chooselist.addAll(list);
                                    }
                                }
                            }
                            if (!isaddtoparent){ //当为第一次添加选人的时候
                                SendApproveChoosePeopleGroupInfo chooseinfo = new SendApproveChoosePeopleGroupInfo();
                                chooseinfo.setShowlocation("1");
                                chooseinfo.setInfolist(list);
                                approveGroupInfoData.add(0,chooseinfo);
                                SortUtils.sorSpzjPeopleBySpzj(approveGroupInfoData,1);
                            }
                            groupAdapter.updateData(approveGroupInfoData, isJiaji, isJjjspList);
                        }
                    };

                    groupAdapter.updateData(approveGroupInfoData, isJiaji, isJjjspList);

                    sendapprovechoosepeopledialog_xingcheng_checkbox.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggles the shared tick state, shows the matching drawable and
                            // copies the state into isJiaji. Submission sends isJiaji as isjjsp
                            // "1" or "0", and setPromoto_msg uses it to show the urgent prompt.
                            isCheck=!isCheck;
                            ImageView sendapprovechoosepeopledialog_xingcheng_checkbox = (ImageView) findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_checkbox);
                            if (isCheck){
                                sendapprovechoosepeopledialog_xingcheng_checkbox.setImageDrawable(context.getResources().getDrawable(R.mipmap.table_on));
                            }else {
                                sendapprovechoosepeopledialog_xingcheng_checkbox.setImageDrawable(context.getResources().getDrawable(R.mipmap.table_off));
                            }
                            isJiaji = isCheck;
                            if (isJiaji) {
                                // Marks every order in the shared request as urgent with isjjsp
                                // "1"; the same request object is then sent again to fetch the
                                // urgent approvers.
                                List<ApproverPeopleOrderInfo> ddxxjh = peoplerequest.getDdxxjh();
                                for (int i = 0; i < ddxxjh.size(); i++) { // 加急都传"1"
                                    ApproverPeopleOrderInfo approverPeopleOrderInfo = ddxxjh.get(i);
                                    approverPeopleOrderInfo.setIsjjsp("1");
                                }
                                new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public String onSuccess(String response) {
                                        final ApproverPeopleResponse response2 = PraseUtils.parseJson(response, ApproverPeopleResponse.class);
                                        List<ApproverPeopleResponseOrderInfo> list3 = response2.getDddxjh();
                                        // A failed or empty reply returns the rtp message, or ""
                                        // when it is absent, and leaves the list unchanged.
                                        if (!response2.isSuccess() || list3 == null || list3.isEmpty()) {
                                            return response2.getRtp() == null ? "" : response2.getRtp();
                                        }
                                        List<ApproverPeopleInfo> info = list3.get(0).getSprjh();
                                        if (info != null && !info.isEmpty()) {
                                            for (int i = 0; i < info.size(); i++) {
                                                ApproverPeopleInfo approverpeopleinfo = info.get(i);
                                                // Every urgent approver gets jjjb "0", which
                                                // submission later sends as the urgent approval
                                                // level.
                                                approverpeopleinfo.setJjjb("0");
                                            }
                                        }
                                        // This local list shadows the static field. The adapter
                                        // shows the newly built groups, while approveGroupInfoData
                                        // still holds the earlier ones, which the add-people
                                        // button and the unticked branch read.
                                        List<SendApproveChoosePeopleGroupInfo> approveGroupInfoData = getapproveGroupInfoData(response2);
                                        groupAdapter.updateData(approveGroupInfoData, isJiaji, isJjjspList);
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                                    }
                                });
                            } else { // 当取消加急消息，将返回的数据通知到列表
                                // When urgent is unticked, every approver in the stored groups
                                // gets both email and message ticked. The adapter is then
                                // refreshed with the stored groups and isCheck, which is now
                                // false.
                                if (approveGroupInfoData != null && !approveGroupInfoData.isEmpty()) {
                                    for (int i = 0; i < approveGroupInfoData.size(); i++) {
                                        SendApproveChoosePeopleGroupInfo groupInfo = approveGroupInfoData.get(i);
                                        List<ApproverPeopleInfo> infolist = groupInfo.getInfolist();
                                        if (infolist != null && !infolist.isEmpty()) { //默认全选中
                                            for (int j = 0; j < infolist.size(); j++) {
                                                ApproverPeopleInfo approverpeopleinfo = infolist.get(j);
                                                approverpeopleinfo.setIscheckemail(true);
                                                approverpeopleinfo.setIscheckmessage(true);
                                            }
                                        }
                                    }
                                }

                                groupAdapter.updateData(approveGroupInfoData, isCheck, isJjjspList);
                            }
                        }
                    });

                    //跳转到同事审批人列表
                    addsendpeople_lineral.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes only the people flagged isaddinfo, as contacts under
                            // "CHOOSES". The bundle is attached only when the stored groups are
                            // non-empty; otherwise the colleague list opens with no preselection.
                            Intent intent = new Intent(context, ColleagueApproveListActivity.class);
                            ArrayList list = new ArrayList();
                            if (approveGroupInfoData!=null&&!approveGroupInfoData.isEmpty()){
                                for (int i = 0; i < approveGroupInfoData.size(); i++) {
                                    SendApproveChoosePeopleGroupInfo groupInfo = approveGroupInfoData.get(i);
                                    List<ApproverPeopleInfo> infolist = groupInfo.getInfolist();
                                    if (infolist != null && !infolist.isEmpty()) {
                                        for (int j = 0; j < infolist.size(); j++) {
                                            ApproverPeopleInfo approverpeopleinfo = infolist.get(j);

                                            if (approverpeopleinfo.isIsaddinfo()) { //只有添加过的人员信息，才能选中

                                                list.add(approverpeopleinfo.changeToContact());
                                            }

                                        }
                                    }
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("CHOOSES", list);
                                intent.putExtras(bundle);
                            }
                            ((Activity)context).startActivityForResult(intent, SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
                        }
                    });

                    // 送审按钮
                    submitsendpeople_lineral.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Reads groups from the adapter, not from the static field, so the
                            // submission uses whatever the list currently shows, including urgent
                            // groups loaded by the checkbox.
                            if (checkGroupDataList(groupAdapter.getGetsendapprovegroupdata(), context)) {
                                doNewSenApproveRequest(context, orderinfolist, groupAdapter.getGetsendapprovegroupdata());
                            }
                        }

                        // Collects every ticked, non-null approver across all groups into one
                        // list. It then builds one submission entry per related order, and every
                        // entry shares that same list. Example: two related orders and three
                        // ticked approvers give two entries, each carrying all three approvers and
                        // the same urgent flag.
                        private void doNewSenApproveRequest(final Context context, List<RelatedOrderInfo> orderinfolist, List<SendApproveChoosePeopleGroupInfo> chooseinfo) {
                            SendApproveRequest sendApproveRequest = new SendApproveRequest();
                            List<SendApproveRequestPeopleInfo> sprjh = new ArrayList<SendApproveRequestPeopleInfo>();
                            for (int k = 0; k < chooseinfo.size(); k++) {
                                SendApproveChoosePeopleGroupInfo groupInfo = chooseinfo.get(k);
                                List<ApproverPeopleInfo> list = groupInfo.getInfolist();
                                if (list == null || list.isEmpty()) {
                                    continue;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    ApproverPeopleInfo peoplelist = list.get(i);
                                    if (peoplelist == null) {
                                        continue;
                                    }
                                    if (peoplelist.isIscheck()) {
                                        boolean isjjsp = peoplelist.isIsjiajishenpicannot();
                                        SendApproveRequestPeopleInfo peopleInfo = new SendApproveRequestPeopleInfo();
                                        peopleInfo.setSprid(peoplelist.getSprid()); // 取出审批人id
                                        peopleInfo.setSprxm(peoplelist.getXm());
                                        peopleInfo.setSpjb(peoplelist.getSpjb());
                                        peopleInfo.setJjspjb(peoplelist.getJjjb());

                                        // In placeholder mode, an approver without a department id
                                        // falls back to jjjspListBmpid. Otherwise the approver's
                                        // own bmpid is sent as is, even when it is empty.
                                        if (isJjjspList) {
                                            if (TextUtils.isEmpty(peoplelist.getBmpid())) {
                                                peopleInfo.setBpmid(jjjspListBmpid);
                                            } else {
                                                peopleInfo.setBpmid(peoplelist.getBmpid());
                                            }
                                        } else {
                                            peopleInfo.setBpmid(peoplelist.getBmpid());
                                        }

                                        // A ticked message or email option becomes "2" and an
                                        // unticked one "0"; WeChat is always sent as "0".
                                        peopleInfo.setIfsms(peoplelist.isIscheckmessage() ? "2" : "0");
                                        peopleInfo.setIfemail(peoplelist.isIscheckemail() ? "2" : "0");
                                        peopleInfo.setIfweixin("0");
                                        sprjh.add(peopleInfo);
                                    }
                                }
                            }
                            List<SendApproveInfo> ssxxjh = new ArrayList<SendApproveInfo>();
                            if (orderinfolist != null && !orderinfolist.isEmpty()) {
                                for (int i = 0; i < orderinfolist.size(); i++) {
                                    SendApproveInfo sendApproveInfo = new SendApproveInfo();
                                    RelatedOrderInfo orderinfo = orderinfolist.get(i);
                                    BaseOrderInfo baseOrderInfo = new BaseOrderInfo();
                                    baseOrderInfo.setDdbh(orderinfo.getOno());
                                    baseOrderInfo.setDdlx(orderinfo.getOtp());
                                    sendApproveInfo.setDddx(baseOrderInfo);
                                    sendApproveInfo.setSprjh(sprjh);
                                    sendApproveInfo.setIsjjsp(isJiaji ? "1" : "0");
                                    ssxxjh.add(sendApproveInfo);
                                }
                            }
                            // checkGroupDataList only proves that a non-empty group exists, so
                            // this check is what stops a submission with no approver ticked. The
                            // toast text depends on the urgent flag.
                            if (sprjh.isEmpty()) {
                                ToastUtils.Toast_default(isJiaji ? "请至少选择一个加急审批人!" : "请至少选择一个审批人!");
                            } else {
                                sendApproveRequest.setSsxxjh(ssxxjh);
                                new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(sendApproveRequest.toXML()),
                                        new ProgressDialog.HpptRequestCallBackImpl() {

                                            @Override
                                            public String onSuccess(String response) {
                                                SenApproveListResponse senApproveListResponse = PraseUtils.parseJson(response, SenApproveListResponse.class);
                                                if (senApproveListResponse.isSuccess()) {
                                                    ToastUtils.Toast_default("订单送审成功!");
                                                    ArrayList<FlightBookTicketInfo> btkslist = new ArrayList<FlightBookTicketInfo>();
                                                    FlightBookTicketInfo flightBookTicketInfo = new FlightBookTicketInfo();
                                                    // goresponse is non-null here, because the
                                                    // related-order list, and with it the whole approver
                                                    // flow, exists only when the response was parsed.
                                                    // The detail screen gets a one-element list under
                                                    // "BTKS" holding that order number.
                                                    flightBookTicketInfo.setDdbh(goresponse.getOrn());
                                                    btkslist.add(flightBookTicketInfo);
                                                    Intent intent = new Intent(context,GPFlightOrderDetailActivity.class);
                                                    intent.putExtra("BTKS",btkslist);
                                                    startActivity(intent);
                                                    return null;
                                                }
                                                // On failure the server message from rtp is
                                                // returned, or "" when it is null.
                                                return senApproveListResponse.getRtp() == null ? "" : senApproveListResponse.getRtp();
                                            }

                                            @Override
                                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                                            }
                                        });
                            }
                        }
                    });

                } else {
                    // An unsuccessful approver reply shows its rtp message as a toast and sets up
                    // none of the views or listeners.
                    ToastUtils.Toast_default(response2.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
            }
        });

    }

    /**
     * Always reports the travel information as complete: imp.onResult(true) runs before the method
     * returns true, whatever the arguments.
     */
    public static boolean booleanTravelInfoComplete(TravelItemsInfo travelItemsInfo, Context mContext, String ship, final ResultImpl imp) {
        SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        imp.onResult(true);
        return true;

    }

    /**
     * 是否需要填写企业审批单号
     */
    public static boolean booleanEnterPriseExamineNumber(Context mContext, int sceneType) {
        // Maps the scene to a setting code: 1 becomes "0100", 31 becomes "0200" and any other
        // scene "".
        String settingCode = "";
        if (sceneType == 1) {
            settingCode = "0100";
        } else if (sceneType == 31) {
            settingCode = "0200";
        }
        String entervalue = CacheB2GData.getSetresponse().getIsspdh(settingCode);
        // For scenes 1 and 31, when CommonlyLogic.ismianshen holds for the cached contacts and the
        // isspdh setting is "1", the isqmspdh setting decides instead. Example: scene 31 with
        // isspdh("0200") "1", ismianshen true and isqmspdh("0200") "0" returns false.
        if ((sceneType == 1 || sceneType == 31) && CommonlyLogic.ismianshen(CacheData.Contacts) && entervalue.equals("1")) {
            entervalue = CacheB2GData.getSetresponse().getIsqmspdh(settingCode);
        }
        if ("1".equals(entervalue)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the prompt only while urgent is ticked. An isjjjs value of "1" says the original flow
     * continues after urgent approval, any other non-empty value says it ends, and an empty value
     * leaves the text unchanged.
     */
    static void setPromoto_msg(TextView promoto_msg) {
        SetViewUtils.setVisible(promoto_msg, isJiaji);
        if (isJiaji) {
            String isjjjs = CacheB2GData.getSetresponse().getIsjjjs();
            if (!TextUtils.isEmpty(isjjjs)) {
                if ("1".equals(isjjjs)) {
                    SetViewUtils.setView(promoto_msg, "加急审批后，原流程需要继续执行审批");
                } else {
                    SetViewUtils.setView(promoto_msg, "加急审批后，本单审批流程会自动结束");
                }
            }
        }
    }

    /**
     * Scans only the first order's approvers and returns true at the first sprid equal to "." or
     * "%"; a null or empty list gives false.
     */
    protected static boolean booleanisjjjsplist(ApproverPeopleResponse response2) {
        List<ApproverPeopleInfo> allinfo = response2.getDddxjh().get(0).getSprjh();
        if (allinfo != null && !allinfo.isEmpty()) {
            for (int i = 0; i < allinfo.size(); i++) {
                ApproverPeopleInfo info = allinfo.get(i);
                String sprid = info.getSprid();
                if (".".equals(sprid) || "%".equals(sprid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every placeholder entry from the reply in place, walking backwards so removals do
     * not shift unvisited indices. It returns the bmpid of the placeholder nearest the start.
     * Example: placeholders at positions 1 and 4 are both removed and position 1's bmpid is
     * returned; with no placeholder, "" is returned.
     */
    protected static String deleteisjjjsplist(ApproverPeopleResponse response2) {
        String bmpid = "";
        List<ApproverPeopleInfo> allinfo = response2.getDddxjh().get(0).getSprjh();
        if (allinfo != null && !allinfo.isEmpty()) {
            for (int i = allinfo.size() - 1; i >= 0; i--) {
                ApproverPeopleInfo info = allinfo.get(i);
                String sprid = info.getSprid();
                if (".".equals(sprid) || "%".equals(sprid)) {
                    bmpid = info.getBmpid();
                    allinfo.remove(info);
                }
            }
        }
        return bmpid;
    }

    /**
     * Approver groups and their adapter, shared by the request callbacks, the click handlers and
     * onActivityResult. The initial approver reply and a non-empty contact choice both replace
     * both fields.
     */
    private static List<SendApproveChoosePeopleGroupInfo>  approveGroupInfoData;
    private static SendApproveChoosePeopleGroupSpAdapter  groupAdapter;

    /**
     * Makes two passes over the first order's approvers. The first creates one group per distinct
     * non-empty spjb, in order of first appearance. The second adds each approver with a non-empty
     * sprid to the group whose showlocation equals its spjb, so approvers without spjb match no
     * group and are dropped. Example: spjb values "2", "1", "2" give groups "2" and "1", the first
     * holding two approvers, and SortUtils then sorts the groups.
     */
    protected static List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData(ApproverPeopleResponse response2) {
        List<SendApproveChoosePeopleGroupInfo> data = new ArrayList<SendApproveChoosePeopleGroupInfo>();
        List<ApproverPeopleInfo> allinfo = response2.getDddxjh().get(0).getSprjh();
        if (allinfo != null && !allinfo.isEmpty()) {
            for (int i = 0; i < allinfo.size(); i++) {
                ApproverPeopleInfo info = allinfo.get(i);
                String spjb = info.getSpjb() == null ? "" : info.getSpjb();
                if (TextUtils.isEmpty(spjb)) {
                    continue; // 没有审批级别，跳过当前项
                }
                // The first level always starts a group; checkSpjbForParent would also return true
                // for the empty list.
                if (data.size() == 0) {
                    SendApproveChoosePeopleGroupInfo groupinfo = new SendApproveChoosePeopleGroupInfo();
                    groupinfo.setShowlocation(spjb);
                    data.add(groupinfo);
                    continue;
                }
                // 检测级别是否已存在
                if (checkSpjbForParent(data, spjb)) {
                    SendApproveChoosePeopleGroupInfo groupinfo = new SendApproveChoosePeopleGroupInfo();
                    groupinfo.setShowlocation(spjb);
                    data.add(groupinfo);
                }
            }
            for (int i = 0; i < allinfo.size(); i++) {
                ApproverPeopleInfo info = allinfo.get(i);
                String spjb = info.getSpjb() == null ? "" : info.getSpjb();
                if (TextUtils.isEmpty(info.getSprid())) {
                    continue; // 将没有审批人的数据筛选掉
                }
                for (int j = 0; j < data.size(); j++) {
                    SendApproveChoosePeopleGroupInfo groupInfo = data.get(j);
                    if (spjb.equals(groupInfo.getShowlocation())) {
                        groupInfo.getInfolist().add(info);
                    }
                }
            }
        }
        if (!data.isEmpty()) {
            SortUtils.sorSpzjPeopleBySpzj(data,1);
        }
        return data;
    }

    /**
     * Returns true when no group yet has this level, treating a null showlocation as "".
     */
    private static boolean checkSpjbForParent(List<SendApproveChoosePeopleGroupInfo> data, String spjb) {
        for (int i = 0; i < data.size(); i++) {
            SendApproveChoosePeopleGroupInfo groupinfo = data.get(i);
            String location = groupinfo.getShowlocation() == null ? "" : groupinfo.getShowlocation();
            if (location.equals(spjb)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one group has a non-empty people list, without checking whether
     * anyone is ticked. A null, empty or all-empty list shows the toast and returns false.
     */
    private static boolean checkGroupDataList(List<SendApproveChoosePeopleGroupInfo> data, Context context) {
        if (data == null || data.isEmpty()) {
            ToastUtils.Toast_default("请至少选择一个送审人!");
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            SendApproveChoosePeopleGroupInfo info = data.get(i);
            List<ApproverPeopleInfo> infolist = info.getInfolist();
            if (infolist == null || infolist.isEmpty()) {
                continue;
            }
            return true;
        }
        ToastUtils.Toast_default("请至少选择一个送审人!");
        return false;
    }

    /**
     * Returns a new list of the approvers whose sprid is non-empty; a null or empty input gives an
     * empty list, never null.
     */
    protected static List<ApproverPeopleInfo> getNoEmpityInfoList(List<ApproverPeopleInfo> list) {
        List<ApproverPeopleInfo> lists = new ArrayList<ApproverPeopleInfo>();
        if (list == null || list.isEmpty()) {
        } else {
            for (int k = 0; k < list.size(); k++) {
                ApproverPeopleInfo info = list.get(k);
                if (TextUtils.isEmpty(info.getSprid())) {
                    continue;
                } else
                    lists.add(info);
            }
        }
        return lists;
    }

    /**
     * Rebuilds the list from the contacts chosen in the colleague screen. A non-empty choice
     * replaces all stored groups with one group at showlocation "1" and a new adapter, discarding
     * the levels from the server. An empty or absent choice keeps the current list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                List<ApproverPeopleInfo> chooselist = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
                if (chooselist != null && !chooselist.isEmpty()) {
                    approveGroupInfoData = new ArrayList<SendApproveChoosePeopleGroupInfo>();
                    SendApproveChoosePeopleGroupInfo chooseinfo = new SendApproveChoosePeopleGroupInfo();
                    chooseinfo.setShowlocation("1");
                    chooseinfo.setInfolist(chooselist);
                    approveGroupInfoData.add(0, chooseinfo);
                    RecyclerView submitsendpeople_choosepeople_list = (RecyclerView) findViewById(R.id.sendapprovechoosepeopledialog_list);
                    groupAdapter = new SendApproveChoosePeopleGroupSpAdapter(approveGroupInfoData, this, isJiaji, isJjjspList);
                    submitsendpeople_choosepeople_list.setAdapter(groupAdapter);
                    groupAdapter.updateData(approveGroupInfoData, isJiaji, isJjjspList);
                    groupAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            ToastUtils.Toast_default("请选择审批人");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
