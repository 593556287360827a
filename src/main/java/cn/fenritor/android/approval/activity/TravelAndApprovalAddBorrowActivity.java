/*
 * Activity that creates or edits a loan form, sends it to the server as a draft or for approval,
 * and then opens the loan detail screen. initWidget runs the setup in a fixed order: it copies the
 * cached reason list into parallel arrays, reads intent extras, inflates the reason-picker row,
 * creates the shared request, fills the fields, fetches the balance and mounts the bottom-button
 * fragment. Both bottom buttons run hasedit and then loanAmountIsReasonable before doRequest
 * copies the views into the request and posts it. The field pricetype decides, through
 * refreshSelect, which container holds the reason row and whether the apply-number and budget rows
 * show. The field sqdh holds the current apply number, which drives both the display and the
 * budget check. The list piclist holds a blank placeholder at index 0 followed by the attached
 * pictures.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalAddnewBorrowResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增/修改借款单界面
 */
@ContentView(R.layout.travelandapproval_addnewborrow_layout)
public class TravelAndApprovalAddBorrowActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.travelandapproval_addnewborrow_topview)
    TopView topView;

    /**申请人*/
    @ViewInject(R.id.travelandapproval_addnewborrow_people_tv)
    TextView people_tv;

    /**借款余额**/
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_price_layout)
    TextView all_price_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_layout)
    RelativeLayout all_layout;

    /**借款申请单号选择*/
    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_tv)
    TextView applynum_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_manager_tv)
    RelativeLayout applynum_manager_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_applynum_layout)
    RelativeLayout applynum_layout;

    /**差旅事项***/
    @ViewInject(R.id.travelandapproval_addnewborrow_travelreason_layout)
    RelativeLayout travelreason_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_travelreason_edit)
    TextView travelreason_edit;

    /**预算费用*/
    @ViewInject(R.id.travelandapproval_addnewborrow_budget_layout)
    RelativeLayout budget_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_budget_tv)
    TextView budget_tv;

    /**借款金额*/
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_edit)
    ClearEditText borrowmoney_edit;

    /**借款事由*/
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowthing_layout)
    RelativeLayout borrowthing_layout;
    /**
     * Not injected: initWidget looks this up inside the inflated borrow_info row, so it is null
     * until that step runs.
     */
    TextView borrowthing_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrowthing_content_layout)
    LinearLayout borrowthing_content_layout;
    /**
     * Also looked up inside borrow_info by initWidget, not bound from the activity layout.
     */
    TextView borrowthing_title_tv;
    @ViewInject(R.id.travelandapproval_addnewborrow_borrow_content_layout)
    RelativeLayout borrow_content_layout;
    /**借款事由-除业务借款外***/
    @ViewInject(R.id.travelandapproval_addnewborrow_borrow_info_layout)
    RelativeLayout borrow_info_layout;

    /**借款说明*/
    @ViewInject(R.id.travelandapproval_addnewborrow_borrownote_edit)
    EditText borrownote_edit;

    /**审批类型*/
    @ViewInject(R.id.travelandapproval_addnewborrow_approvaltype_img)
    ImageView approvaltype_img;
    @ViewInject(R.id.travelandapproval_addnewborrow_approvaltype_layout)
    LinearLayout approvaltype_layout;

    /**日常类型*/
    @ViewInject(R.id.travelandapproval_addnewborrow_dailytype_img)
    ImageView dailytype_img;
    @ViewInject(R.id.travelandapproval_addnewborrow_dailytype_layout)
    LinearLayout dailytype_layout;

    /**附件-图片上传**/
    @ViewInject(R.id.special_approval_upload_layout)
    FlowLayout upload_layout;
    @ViewInject(R.id.travelandapproval_addnewborrow_addpic_content_layout)
    RelativeLayout addpic_content_layout;
    @ViewInject(R.id.special_approval_upload_more_img)
    ImageView upload_more_img;

    @ViewInject(R.id.travelandapproval_addnewborrow_bottom_layout)
    LinearLayout bottom_layout;

    /**页面模式，来自跳转参数MODEL，默认1；2-由申请单详情进入*/
    int model = 1;
    /**是否是编辑界面*/
    boolean isEdit = false;
    /**新增/修改业务请求参数**/
    TravelAndApprovalAddnewBorrowRequest request;
    /**选择预付款默认联系人列表-保存下次继续使用*/
    private static ArrayList<Contact> contactlist=new ArrayList<>();
    /**借款编辑界面初始化的列表*/
    TravelAndApprovalBorrowDetailResponse listinfos;
    /**选择审批人*/
    CommonSendApproveInterface chooseapprovepeopleinterface;
    private Contact contact;
    /**选择审批单号***/
    public TravelListInfo currentlistinfo;
    /**
     * Created with the activity; initWidget places it in bottom_layout and setAddBottom hands it
     * the button configuration.
     */
    CommonBottomButtonsFragment bottomButtonsFragment=new CommonBottomButtonsFragment();

    /**
     * Never changed by the code shown; only syIndex tracks the chosen reason.
     */
    int typeIndex=0;
    /**
     * Index into sys and syvalues of the selected reason, and the preselected row when the chooser
     * opens; initData sets it from the edited record.
     */
    int syIndex=0;
    /**
     * Reason codes from ApprovalCache.jzsy; the code at an index is the one written to the
     * request.
     */
    String[] sys;
    /**
     * Display names that pair by index with sys; for example, picking position 2 shows syvalues[2]
     * and sends sys[2].
     */
    String[] syvalues;
    /**
     * Either "99003" or "99005", set by the two type layouts; refreshSelect reads it and doRequest
     * sends it as jzlx.
     */
    String pricetype="99003";
    /**
     * Backs the image flow layout; index 0 is a blank placeholder entry, and doRequest drops it
     * before sending.
     */
    List<TravelAndApprovalAddpicinfos> piclist=new ArrayList<>();
    /**
     * Attachments of the record being edited, as returned by listinfos.getFjjh().
     */
    List<TravelAndApprovalAddpicinfos> respics=new ArrayList<>();
    boolean isFirst=true;
    /**
     * Set once a request-102 result with data arrives, so that edit-mode budget checks use
     * currentlistinfo instead of listinfos.
     */
    boolean isResult=false;
    /**
     * Parsed response of the last save; its jzid is passed to the detail screen.
     */
    TravelAndApprovalAddnewBorrowResponse addresponse;
    /**
     * Single reason-picker row that refreshSelect moves between borrowthing_layout and
     * borrow_info_layout.
     */
    View borrow_info;

    /**申请单数据详情***/
    TravelAndApprovalApplyDeatilResponse response;
    /**申请单号**/
    String sqdh;

    /**
     * The order of these steps matters: sys must be filled before initData searches it,
     * borrow_info must be inflated before initData writes borrowthing_tv, and request must exist
     * before initData sets jzsy on it.
     */
    @Override
    public void initWidget() {
        // When the cache list is null or empty, sys and syvalues stay null, and the pickers show a
        // toast instead of opening.
        List<TravelAndApprovalShijianinfos> jzsy= ApprovalCache.getInstance().jzsy;
        if(jzsy!=null && !jzsy.isEmpty()){
            sys=new String[jzsy.size()];
            syvalues=new String[jzsy.size()];
            for (int i = 0; i < jzsy.size(); i++) {
                sys[i]=jzsy.get(i).getSjbh();
                syvalues[i]=jzsy.get(i).getSjmc();
            }
        }
        initJumpData();
        initTopView();
        // Inflated with a null parent so that refreshSelect can attach it to either container as
        // the selected type requires.
        borrow_info= LayoutInflater.from(this).inflate(R.layout.travelandapproval_addnewborrow_borrowthing_layout,null);
        borrowthing_title_tv= (TextView) borrow_info.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_title_tv);
        borrowthing_tv= (TextView) borrow_info.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_tv);
        borrow_info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Opens a bottom single-choice dialog with the current syIndex checked; the same
                // chooser is also reachable through onClick on borrowthing_tv.
                if(sys!=null&&sys.length!=0){
                    final CustomDialog dialog=new CustomDialog(TravelAndApprovalAddBorrowActivity.this);
                    dialog.setSingleItems(syvalues, syIndex, true, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                                long id) {
                            syIndex = position;
                            SetViewUtils.setView(borrowthing_tv, syvalues[position]);
                            // The request stores the code from sys, while the text view shows only
                            // the matching display name.
                            request.setJzsy(sys[syIndex]);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setType(1);
                    dialog.showDialogBottom();
                }else{
                    ToastUtils.Toast_default("\u6682\u65e0\u501f\u6b3e\u4e8b\u7531");
                }
            }
        });
        // This has to come before initData, which calls request.setJzsy in edit mode.
        request=new TravelAndApprovalAddnewBorrowRequest();
        initData();
        getReimburseData();
        // Called after initData so that pricetype and sqdh from an edited record decide which rows
        // are shown.
        refreshSelect();
        applynum_tv.setOnClickListener(this);
        all_layout.setOnClickListener(this);
        applynum_manager_tv.setOnClickListener(this);
        approvaltype_layout.setOnClickListener(this);
        borrowthing_tv.setOnClickListener(this);
        dailytype_layout.setOnClickListener(this);
        // Read after initData, so the value 2 only affects refreshDataShow and the later budget
        // check.
        model=getIntent().getIntExtra("MODEL",1);
        // 2-由申请单详情跳转，带入申请单数据
        if(2==model){
            // With MODEL 2, the passed apply detail overrides the applicant, apply number and
            // budget set by initData.
            response = (TravelAndApprovalApplyDeatilResponse)getIntent().getSerializableExtra("TravelAndApprovalApplyDeatilResponse");
            refreshDataShow();
        }
        // setAddBottom below passes the button setup to the fragment after this transaction has
        // been queued.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_addnewborrow_bottom_layout, bottomButtonsFragment).commit();
        setAddBottom();
    }

    /**
     * Rebuilds the flow layout from piclist; the delete callback removes the entry and rebuilds
     * again, so the layout follows the list.
     */
    private void initFlowlayout() {
        TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, this, new UploadDelDataInter() {
            @Override
            public void execute(TravelAndApprovalAddpicinfos data) {
                piclist.remove(data);
                initFlowlayout();
            }
        });
    }

    /**
     * Builds the two bottom buttons; the second button's title depends on
     * TaveAndapprovalBaseDataLogic.isMianShen().
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> list = new ArrayList<>();
        GroupButton.ButtonConfig button1 = new GroupButton.ButtonConfig("\u5b58\u4e3a\u8349\u7a3f");
        button1.setBackrecouscode(R.drawable.button_empty_yellow);
        button1.setTextColor(R.drawable.button_empty_text);
        GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
        if(TaveAndapprovalBaseDataLogic.isMianShen()){
            button.setTitle("\u63d0\u4ea4");
        }else{
            button.setTitle("\u7acb\u5373\u9001\u5ba1");
        }
        button.setBackrecouscode(R.drawable.button_orange);
        list.add(button1);
        list.add(button);
        bottomPriceInfo.setButtons(list);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(final View v, GroupButton.ButtonConfig config) {
                // Clicks are routed by comparing titles, so these literals must match the titles
                // set above; the second button calls doRequest(true) and the first calls
                // doRequest(false).
                if(("\u7acb\u5373\u9001\u5ba1".equals(config.getTitle()) || "\u63d0\u4ea4".equals(config.getTitle()))&& hasedit()){
                    // hasedit runs first, so a missing field is reported before any amount check
                    // and no request is sent.
                    if(loanAmountIsReasonable()){
                        doRequest(true);
                    }
                }
                if(config.getTitle().equals("\u5b58\u4e3a\u8349\u7a3f")&& hasedit()){
                    if(loanAmountIsReasonable()){
                        doRequest(false);
                    }
                }
            }
        });
        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }
    /**
     * listinfos is read only in edit mode and otherwise stays null; doRequest reads it whenever
     * isEdit is true.
     */
    private void initJumpData() {
        isEdit=getIntent().getBooleanExtra("isEdit",false);
        if(isEdit){
            listinfos= (TravelAndApprovalBorrowDetailResponse) getIntent().getSerializableExtra("listinfos");
        }
    }

    /**
     * Fills the header fields from the apply detail passed in with MODEL 2.
     */
    private void refreshDataShow(){
        if(response!=null){
            people_tv.setText(response.getSqr());
            // With an apply number, sqdh is set and the budget shows a yen prefix, either on ysfy
            // or on "0.00" when ysfy is blank.
            if(!TextUtils.isEmpty(response.getSqdh())){
                sqdh = response.getSqdh();
                applynum_tv.setText(response.getSqdh());
                if(StringUtils.isNotBlank(response.getYsfy())) {
                    SetViewUtils.setView(budget_tv, "\u00a5" + response.getYsfy());
                }else{
                    SetViewUtils.setView(budget_tv, "\u00a50.00");
                }
                travelreason_layout.setVisibility(View.VISIBLE);
                budget_layout.setVisibility(View.VISIBLE);
                if(StringUtils.isNotBlank(response.getCcsy())) {
                    travelreason_edit.setText(response.getCcsy());
                }else{
                    travelreason_edit.setHint("\u672a\u83b7\u53d6\u5230\u5dee\u65c5\u4e8b\u9879\u4ee5\u53ca\u8d39\u7528\u9884\u7b97");
                }
            }else{
                // Clearing sqdh makes loanAmountIsReasonable skip the budget comparison.
                sqdh = "";
                SetViewUtils.setView(budget_tv, "\u00a50.00");
            }
        }
    }

    /**
     * Fills the form from listinfos when editing; otherwise it starts a blank form for the
     * logged-in member.
     */
    private void initData() {
        if(isEdit){
            if(listinfos!=null){
                respics=listinfos.getFjjh();
                // The placeholder goes in first so that the server pictures start at index 1,
                // matching the fjjh.remove(0) in doRequest.
                piclist.add(new TravelAndApprovalAddpicinfos());
                if(respics!=null&&!respics.isEmpty()){
                    piclist.addAll(respics);
                }
                initFlowlayout();
                people_tv.setText(listinfos.getJkrxm());
                borrowmoney_edit.setText(listinfos.getJkje());
                borrownote_edit.setText(listinfos.getJzsm());
                sqdh = listinfos.getSqdh();
                applynum_tv.setText(listinfos.getSqdh());
                borrowthing_tv.setText(listinfos.getJzsymc());
                request.setJzsy(listinfos.getJzsy());
                pricetype=listinfos.getJzlx();
                // Finds the position of the stored reason code so the chooser opens on it; if the
                // code appears more than once, the last match wins, and if it is absent syIndex
                // stays 0.
                for (int i = 0; sys != null && i < sys.length; i++) {
                    if(sys[i].equals(listinfos.getJzsy())){
                        syIndex=i;
                    }
                }
                if(StringUtils.isNotBlank(listinfos.getFyys())) {
                    SetViewUtils.setView(budget_tv, "\u00a5" + listinfos.getFyys());
                }else{
                    SetViewUtils.setView(budget_tv, "\u00a50.00");
                }
                travelreason_layout.setVisibility(View.VISIBLE);
                budget_layout.setVisibility(View.VISIBLE);
                // The travel item text is shown only when both clsx and fyys are present;
                // otherwise the hint is set.
                if(StringUtils.isNotBlank(listinfos.getClsx()) && StringUtils.isNotBlank(listinfos.getFyys())){
                    travelreason_edit.setText(listinfos.getClsx());
                }else{
                    travelreason_edit.setHint("\u672a\u83b7\u53d6\u5230\u5dee\u65c5\u4e8b\u9879\u4ee5\u53ca\u8d39\u7528\u9884\u7b97");
                }

            }
        }else{
            // A new form starts with just the placeholder in piclist.
            piclist.add(new TravelAndApprovalAddpicinfos());
            initFlowlayout();
            if(CacheLoginMemberInfo.getVipMember()!=null){
                SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm());
            }
            // The shared CacheData.Contacts list is reset to the static contactlist, which
            // persists across instances of this activity.
            CacheData.Contacts.clear();
            CacheData.Contacts.addAll(contactlist);
            // getVipContact(5) is appended to both the shared list and the static list whenever it
            // is non-null, and is also kept in contact for the apply-number picker.
            contact= CacheData.getVipContact(5);
            if(contact!=null){
                CacheData.Contacts.add(contact);
                contactlist.add(contact);
            }
            if((contactlist==null||contactlist.isEmpty() )&& contact != null){
                CacheData.Contacts.add(contact);
            }
            borrowmoney_edit.setText("");
        }
    }

    /**
     * Requests the balance for the current calendar year and shows jzze minus bxze; for example,
     * jzze "5000" and bxze "1200.5" display as "¥3799.5".
     */
    private void getReimburseData(){
        TravalAndApprovalBorrowReimbursementRequest request=new TravalAndApprovalBorrowReimbursementRequest();
        // The year is sent as a string, for example "2024" style digits taken from Calendar.YEAR.
        request.setNyear(Calendar.getInstance().get(Calendar.YEAR)+"");
        TaveAndapprovalBaseDataLogic.requestNet(this, request, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                TravalAndApprovalBorrowReimbursementResponse response= PraseUtils.parseJson(result,TravalAndApprovalBorrowReimbursementResponse.class);
                if(response.isSuccess()&&response!=null){
                    double jzze= Double.parseDouble(response.getJzze());
                    double bxze= Double.parseDouble(response.getBxze());
                    SetViewUtils.setView(all_price_layout, "\u00a5"+String.valueOf(jzze-bxze));
                }
                return null;
            }
            @Override
            public void onFailure(HttpException httpexception, String msg, ProgressDialog pd) {
            }
        });
    }

    /**
     * The title depends on isEdit, so initJumpData must run before this.
     */
    private void initTopView() {
        if(isEdit){
            topView.setTitle("\u4fee\u6539\u501f\u6b3e\u5355");
        }else{
            topView.setTitle("\u65b0\u589e\u501f\u6b3e\u5355");
        }
        topView.setRightButtontext("\u501f\u6b3e\u5236\u5ea6");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The right button opens the process screen with tag 1.
                startActivity(new Intent(TravelAndApprovalAddBorrowActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
            }
        });
    }


    /**
     * Handles the type switches, the apply-number picker, the balance detail and the reason text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travelandapproval_addnewborrow_approvaltype_layout:
                // Selecting this layout shows the apply-number and budget rows and places the
                // reason row in borrowthing_layout.
                pricetype="99003";
                refreshSelect();
                break;
            case R.id.travelandapproval_addnewborrow_dailytype_layout:
                pricetype="99005";
                refreshSelect();
                break;
            case R.id.travelandapproval_addnewborrow_applynum_tv:
                // Starts the picker for a result with code 102, passing the default contact and
                // the currently chosen apply record; onActivityResult reads back
                // "currenttravelinfo".
                Intent intent=new Intent(this, EnterpriseExamineNumbersActivity.class);
                intent.putExtra("sousuocontact", contact);
                intent.putExtra("travelinfo", currentlistinfo);
                startActivityForResult(intent,102);
                break;
            case R.id.travelandapproval_addnewborrow_borrowmoney_all_layout:
                startActivity(new Intent(this,TravalAndApprovalBorrowReimbursementActivity.class));
                break;
            case R.id.travelandapproval_addnewborrow_borrowthing_tv:
                // Same chooser as the listener on borrow_info, reached when the inner text view
                // takes the tap itself.
                if(sys!=null&&sys.length!=0){
                    final CustomDialog dialog=new CustomDialog(TravelAndApprovalAddBorrowActivity.this);
                    dialog.setSingleItems(syvalues, syIndex, true, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                                long id) {
                            syIndex = position;
                            SetViewUtils.setView(borrowthing_tv, syvalues[position]);
                            request.setJzsy(sys[syIndex]);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setType(1);
                    dialog.showDialogBottom();
                }
                break;
        }
    }

    /**
     * Updates the two check images and the row visibility to match pricetype.
     */
    private void refreshSelect(){
        if("99003".equals(pricetype)){
            approvaltype_img.setImageResource(R.mipmap.pay_way_check_sel);
            dailytype_img.setImageResource(R.mipmap.pay_way_check_nor);
            SetViewUtils.setVisible(applynum_layout, true);
            SetViewUtils.setVisible(budget_tv, true);
            // The travel item and budget rows reappear only when an apply number is already known.
            if(StringUtils.isNotBlank(sqdh)) {
                SetViewUtils.setVisible(travelreason_layout, true);
                SetViewUtils.setVisible(budget_layout, true);
            }
            // Both containers are emptied before borrow_info is added, because an Android view can
            // have only one parent and adding a view that is still attached throws
            // IllegalStateException.
            borrow_info_layout.removeAllViews();
            borrowthing_layout.removeAllViews();
            borrowthing_layout.addView(borrow_info);
        }else{
            approvaltype_img.setImageResource(R.mipmap.pay_way_check_nor);
            dailytype_img.setImageResource(R.mipmap.pay_way_check_sel);
            SetViewUtils.setVisible(applynum_layout, false);
            SetViewUtils.setVisible(budget_tv, false);
            SetViewUtils.setVisible(travelreason_layout, false);
            SetViewUtils.setVisible(budget_layout, false);
            borrow_info_layout.removeAllViews();
            borrowthing_layout.removeAllViews();
            borrow_info_layout.addView(borrow_info);
        }
        // Each pair of containers is shown only for its own type: the first two for "99003" and
        // the last two otherwise.
        SetViewUtils.setVisible(borrowthing_layout, "99003".equals(pricetype));
        SetViewUtils.setVisible(borrowthing_content_layout, "99003".equals(pricetype));
        SetViewUtils.setVisible(borrow_info_layout, !"99003".equals(pricetype));
        SetViewUtils.setVisible(borrow_content_layout, !"99003".equals(pricetype));
    }

    /**
     * Copies the current form into the shared request, sends it, and on success replaces this
     * screen with the loan detail.
     */
    private void doRequest(boolean isApproval) {
        if(isEdit){
            // Editing sends czlx "U" with the edited jzid; a new form sends "I". Edit mode needs
            // listinfos to be non-null here.
            request.setCzlx("U");
            request.setJzid(listinfos.getJzid());
        }else{
            request.setCzlx("I");
        }
        request.setJzlx(pricetype);
        // The apply number is taken from the text shown, not from sqdh.
        request.setSqdh(applynum_tv.getText().toString());
        // 去除所有空格
        request.setClsx(borrownote_edit.getText().toString().replace(" ",""));
        if(isEdit){
            // Editing keeps the original borrower; a new form uses the logged-in member's clkid,
            // and jkr is left unset if there is no member.
            request.setJkr(listinfos.getJkr());
        }else{
            if(CacheLoginMemberInfo.getVipMember()!=null){
                request.setJkr(CacheLoginMemberInfo.getVipMember().getClkid());
            }
        }
        request.setJkje(borrowmoney_edit.getTextTrim());
        // 去除所有空格
        request.setJzsm(borrownote_edit.getText().toString().replace(" ",""));

        // A copy is sent without the placeholder; for example, [placeholder, a, b] becomes [a, b],
        // so piclist itself keeps its placeholder.
        if(piclist!=null&&!piclist.isEmpty()){
            List<TravelAndApprovalAddpicinfos> fjjh = new ArrayList<>(piclist);
            fjjh.remove(0);
            request.setFjjh(fjjh);
        }
        // The request is serialized with toXML and sent through modifyAdvanceRequest in a
        // ProgressDialog network call.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String msg) {
                addresponse=PraseUtils.parseJson(msg, TravelAndApprovalAddnewBorrowResponse.class);
                if(addresponse.isSuccess()){
                    ToastUtils.Toast_default("\u4fdd\u5b58\u6210\u529f\uff01");
                    Intent intent=new Intent(TravelAndApprovalAddBorrowActivity.this, TravalAndApprovalBorrowDetailActivity.class);
                    intent.putExtra("jzid",addresponse.getJzid());
                    // The detail screen gets MODEL 3 after a submit and MODEL 1 after a draft
                    // save.
                    if(isApproval){
                        intent.putExtra("MODEL",3);
                    }else{
                        intent.putExtra("MODEL",1);
                    }
                    // VeApplication is asked to remove any detail activity by name before the new
                    // one starts, and this screen then finishes.
                    VeApplication.removeActivityByName("TravalAndApprovalBorrowDetailActivity");
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.Toast_default("\u4fdd\u5b58\u5931\u8d25\uff01");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                ToastUtils.Toast_default("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }
        });

    }

    BottomPriceInfo bottomPriceInfo;

    /**
     * Checks the reason text, then the amount, then the note with spaces removed; the first blank
     * one shows its own toast and returns false.
     */
    private boolean hasedit() {
        // The check reads the displayed reason text, not the code stored in request.
        if(StringUtils.isBlank(borrowthing_tv.getText().toString())){
            ToastUtils.Toast_default("\u8bf7\u9009\u62e9\u501f\u6b3e\u4e8b\u7531");
        }else if(StringUtils.isBlank(borrowmoney_edit.getTextTrim())){
            ToastUtils.Toast_default("\u8bf7\u586b\u5199\u501f\u6b3e\u91d1\u989d");
        }else if(StringUtils.isBlank(borrownote_edit.getText().toString().replace(" ",""))){
            ToastUtils.Toast_default("\u8bf7\u586b\u5199\u501f\u6b3e\u8bf4\u660e");
        }else{
            return true;
        }
        return false;
    }

    /**
     * 判断当前借款金额是否合理
     * @return true合理，false不合理
     */
    private boolean loanAmountIsReasonable() {
        // The budget check runs only when an apply number is known; otherwise any amount passes.
        if(StringUtils.isNotBlank(sqdh)) {
            // The budget source depends on the path: model 1 when editing uses currentlistinfo
            // after a picker result and listinfos before one; model 1 for a new form uses
            // currentlistinfo; model 2 uses the passed response. A blank or missing budget leaves
            // 0.
            Double yj = 0.00;
            if (1 == model) {
                if (isEdit) {
                    if (isResult) {
                        if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                            yj = Double.parseDouble(currentlistinfo.getFyys());
                        }
                    } else {
                        if (listinfos != null && StringUtils.isNotBlank(listinfos.getFyys())) {
                            yj = Double.parseDouble(listinfos.getFyys());
                        }
                    }
                } else {
                    if (currentlistinfo != null && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                        yj = Double.parseDouble(currentlistinfo.getFyys());
                    }
                }
            } else if (2 == model) {
                if (StringUtils.isNotBlank(response.getYsfy())) {
                    yj = Double.parseDouble(response.getYsfy());
                }
            }
            double jk = 0.00;
            if (StringUtils.isNotBlank(borrowmoney_edit.getTextTrim())) {
                // The amount field must hold plain digits here; a leading currency sign would not
                // parse as a double.
                jk = Double.parseDouble(borrowmoney_edit.getTextTrim());
            }
            // The comparison is strict: with a budget of 3000, an amount of 3000 passes and
            // 3000.01 is rejected. With no budget found, any positive amount is rejected.
            if (jk > yj) {
                ToastUtils.Toast_default("\u501f\u6b3e\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u8d39\u7528\u9884\u7b97");
                return false;
            }else{
                return true;
            }
        }
        return true;
    }


    /**
     * Handles results from the apply-number picker, the approver picker and the photo picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 is handled whenever data is present, whatever the resultCode.
        if(requestCode == 102){
            if(null != data){
                // This switches later edit-mode budget checks over to the newly picked record.
                isResult = true;
                currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
                if(!TextUtils.isEmpty(currentlistinfo.getSqdh())){
                    sqdh = currentlistinfo.getSqdh();
                    applynum_tv.setText(currentlistinfo.getSqdh());
                    travelreason_layout.setVisibility(View.VISIBLE);
                    budget_layout.setVisibility(View.VISIBLE);
                    // As in initData, the travel item text needs both ccsy and fyys; otherwise the
                    // hint is shown.
                    if(StringUtils.isNotBlank(currentlistinfo.getCcsy()) && StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                        travelreason_edit.setText(currentlistinfo.getCcsy());
                    }else{
                        travelreason_edit.setHint("\u672a\u83b7\u53d6\u5230\u5dee\u65c5\u4e8b\u9879\u4ee5\u53ca\u8d39\u7528\u9884\u7b97");
                    }
                    if(StringUtils.isNotBlank(currentlistinfo.getFyys())) {
                        SetViewUtils.setView(budget_tv, "\u00a5" + currentlistinfo.getFyys());
                    }else{
                        SetViewUtils.setView(budget_tv, "\u00a50.00");
                    }
                }
            }

            // 送审页面回调
        }else if(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE==(requestCode)){
            // Picked contacts are converted to approver entries and passed on only when a
            // chooseapprovepeopleinterface has been set.
            if(data!=null){
                ArrayList<Contact> contacts= (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if(contacts!=null&&!contacts.isEmpty()){
                    List<ApproverPeopleInfo> peoples= CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if(peoples!=null&&!peoples.isEmpty()){
                        if(chooseapprovepeopleinterface!=null){
                            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(peoples);
                        }
                    }
                }
            }
        }else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)) {
            // 选择图片返回
            if (data != null) {
                // uploadPic appends the newly uploaded pictures after the placeholder and the
                // pictures already listed.
                List<String> path = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only a non-empty list of selected paths starts an upload.
                if (path != null && !path.isEmpty()) {
                    uploadPic(path);
                }
            }
        }
    }

    /**
     * Encodes each path that exists on disk as Base64 with tplb "2" and suffix "png", uploads them
     * in one request, and appends the returned addresses to piclist.
     */
    private void uploadPic(final List<String> path) {
        if (path != null && !path.isEmpty()) {
            UploadPhotoB2gRequest requst = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> list = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                UploadPhotoinfos info = new UploadPhotoinfos();
                String patharray = path.get(i);
                File file = new File(patharray);
                // Paths whose file does not exist are left out of the upload list.
                if (file.exists()) {
                    info.setTpsj(BitmapUtils.Bitmap2StrByBase64(patharray, 500));
                    info.setTplb("2");
                    info.setTphz("png");
                    list.add(info);
                }
            }
            requst.setWjjh(list);
            CommonlyLogic.uploadPhoto(this, requst, new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String result) {
                    UploadPhotoB2GResponse response = PraseUtils.parseJson(result, UploadPhotoB2GResponse.class);
                    if (response.isSuccess()) {
                        List<UpLoadPhotoResinfos> list = response.getTpdzjh();
                        List<TravelAndApprovalAddpicinfos> infos = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                TravelAndApprovalAddpicinfos pic = new TravelAndApprovalAddpicinfos();
                                pic.setScdz(list.get(i).getTpdz());
                                pic.setFjlx("png");

                                // The real name is the text after the last slash, so
                                // ".../a/b/x.png" gives "x.png"; an address with no slash gives
                                // lastIndexOf -1 and keeps the whole string.
                                int y = list.get(i).getTpdz().lastIndexOf("/");
                                pic.setFjrealname(list.get(i).getTpdz().substring(y + 1));
                                pic.setOpt("1");
                                // The local path is matched to the returned address by the same
                                // index i.
                                pic.setBddz(path.get(i));
                                infos.add(pic);
                            }
                            // The new pictures go after the existing ones, and the flow layout is
                            // then rebuilt from the list.
                            piclist.addAll(infos);
                            initFlowlayout();
                        }
                    } else {
                        // Shows the server's rtp text, or a fixed message when rtp is null.
                        ToastUtils.Toast_default(response.getRtp() == null ? "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff01" : response.getRtp());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException httpexception, String msg, ProgressDialog pd) {

                }
            });
        } else {
            // Reached only when the path list is null or empty.
            ToastUtils.Toast_default("\u8bf7\u9009\u62e9\u8981\u4e0a\u4f20\u7684\u56fe\u7247\uff01");
        }
    }


}
