/*
 * Loads one travel reimbursement bill by its number. It shows the bill either as a single detail
 * view or as two tabs (the bill and its approval records), and builds the bottom action buttons
 * from the flags in the reply. doRequest is the hub: the first successful load binds the fragments
 * and may open the approver chooser. Every later action (submit, terminate, cancel, approve,
 * reject, retry) ends by calling doRequest again, so the screen is rebuilt from fresh server data.
 * The response field, the launch extras read in initJumpData and several boolean flags are shared
 * state that setBottom and the click handlers read. Picked approvers come back through
 * onActivityResult and go either to the callback captured in chooseapprovepeopleinterface or to
 * the add-approvals dialog.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fenritor.android.approval.entity.TravelAndApprovalExpenseApprovalinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseInfoFragment;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApprovalSuggestImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalExpenseApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.approval_expense_detail_layout)
public class TravelAndApprovalExpenseDetailActivity extends BaseActivity {

    /**
     * Wraps content_layout so a load can switch between the bill content and a no-data or
     * server-error view with a retry button.
     */
    @ViewInject(R.id.detail_expense_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.detail_expense_layout)
    LinearLayout expense_layout;
    @ViewInject(R.id.detail_expense_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.detail_expense_topview)
    TopView topView;
    /**
     * Tab strip, shown only for bills that get the two-tab layout; bindFragment hides it
     * otherwise.
     */
    @ViewInject(R.id.detail_expense_toolbutton)
    HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.detail_expense_content_layout)
    LinearLayout content_layout;
    /**
     * Bill number taken from the "ddbh" launch extra; every request on this screen is keyed by it.
     */
    public String bxdh;
    /**
     * Long-lived bill fragment used as the first tab; doExpenseRequest also reads the rows to
     * approve from it.
     */
    ApprovalExpenseInfoFragment detailFragment = new ApprovalExpenseInfoFragment();
    /**
     * Approval-record tab; it reuses approvalRequest, so each refresh asks for the records of this
     * bill.
     */
    OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
    /**
     * Bottom action bar, attached once in initWidget and refreshed by setBottom and after
     * approvers are added.
     */
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    ArrayList<Fragment> fragments;
    /**
     * Filled in bindFragment with the bill type and number before it is handed to
     * approvalFragment, then reused for every refresh.
     */
    GetOrderApprovalRecordsRequest approvalRequest = new GetOrderApprovalRecordsRequest();
    /**
     * Latest parsed bill; null until the first reply arrives, and the button handlers read its
     * type and flags.
     */
    TravelAndApprovalReimbursementResponse response;
    /**
     * Launch mode from the "MODEL" extra, default 1; 2 enables the approver buttons in setBottom,
     * and 3 can open the approver chooser after the first load.
     */
    public int model;

    BottomPriceInfo bottomPriceInfo;
    CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Created once in initWidget and refilled with the bill type and number each time a
     * cancellation is confirmed.
     */
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;
    /**
     * Related orders passed in at launch; showApprovalPeopleDialog needs them and does nothing
     * when they are absent.
     */
    List<RelatedOrderInfo> orderinfo;
    ArrayList<GroupButton.ButtonConfig> buttonConfigs;
    /**
     * Index of the visible tab, kept in step by the tab click listener and the page-change
     * callback.
     */
    private int currentPager;
    /**
     * Whether the approver may terminate; read from "IS_KZZ" in model 2 only, and cleared after a
     * successful terminate so the button is gone on reload.
     */
    private boolean isShowZz;
    /**
     * Copy of the reply's sfkss flag; "1" enables the submit button and, in model 3, the approver
     * chooser after the first load.
     */
    private String sfkss;
    /**
     * Set when the add-approver picker is opened, then updated by the add-approvals dialog through
     * its isFirst callback.
     */
    private boolean zjsprfirst = false;
    /**
     * Read from the "BPMID" extra in model 2 only; sent as the approver id on each detail row and
     * on add-approver requests.
     */
    String bpmid;
    /**
     * Shows the approve, reject and add-approver buttons in model 2; defaults to true, but model 2
     * overwrites it from "IS_PEND", and a successful approval clears it.
     */
    public boolean isShowSp = true;
    /**
     * 记录审批意见
     */
    String finalspyj;
    /**
     * Guards the one-time setup; it turns false only after a successful load, so a failed first
     * load is retried on the next resume.
     */
    boolean isFirst = true;
    /**
     * Shared callback handed to the submit-for-approval view: it reloads the bill and captures the
     * approver-picker callback that onActivityResult later feeds.
     */
    OrderDetailInterface orderDetailInterface = new OrderDetailInterface() {
        @Override
        public void refreshViewRequest() {
            //刷新界面数据
            doRequest();
        }

        @Override
        public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface) {
            // Stored so the contacts chosen in the picker can be passed back to the submit view in
            // onActivityResult.
            TravelAndApprovalExpenseDetailActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;
        }
    };

    @Override
    public void initWidget() {
        // Starts from an empty base-data cache before this bill is loaded.
        TaveAndapprovalBaseDataLogic.clearCache();
        topView.setTitle("报销单");
        contentErrorLayout.init(content_layout, 1);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setButtonsVisible(false);
        // The error view's retry button simply repeats the detail request.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
        // Must run before the first doRequest, since that request is keyed by the bxdh read here.
        initJumpData();
        // The bottom bar fragment is attached only here; setBottom just refreshes its content.
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_bottom_layout, bottomButtonsFragment).commit();
    }

    /**
     * 解析跳转传入的参数，赋值
     */
    private void initJumpData() {
        bxdh = getIntent().getStringExtra("ddbh");
        // A missing extra falls back to 1.
        model = getIntent().getIntExtra("MODEL", 1);
        orderinfo = (List<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfo");
        // Only mode 2 carries a process id and the pending and terminate flags; in other modes
        // isShowSp keeps its default true and isShowZz stays false.
        if (2 == model) {
            bpmid = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
            isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        }
    }

    @Override
    protected void onResume() {
        // The resume tracing calls bracket the whole method, including the first load.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Only resumes before the first successful load trigger a request; later reloads come from
        // the action callbacks.
        if (isFirst) {
            doRequest();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void doRequest() {
        // Fetches the bill detail; onSuccess rebuilds the tabs, the top bar and the bottom buttons
        // from the reply.
        TravelAndReimbursementDetailRequest request = new TravelAndReimbursementDetailRequest();
        request.setBxdh(bxdh);
        ProgressDialog dialog = new ProgressDialog(TravelAndApprovalExpenseDetailActivity.this, true, true);
        RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(json.getExpenseAccountDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // A reply that arrives after the screen started finishing is ignored, so
                        // no fragment transaction runs on a closing activity.
                        if (TravelAndApprovalExpenseDetailActivity.this != null && !TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                            response = PraseUtils.parseJson(result, TravelAndApprovalReimbursementResponse.class);
                            if (response.isSuccess()) {
                                contentErrorLayout.setSuccessViewShow();
                                sfkss = response.getSfkss();
                                // Stored in the ApprovalCache singleton so code reading that cache
                                // sees this bill.
                                ApprovalCache.getInstance().reimburseDetailData = response;
                                //可审批 审批类型：2 ，不可审批审批类型：3， 自己的申请 1
                                if (isFirst) {
                                    isFirst = false;
                                    bindFragment();
                                    //未审批
                                    if (3 == model && "1".equals(sfkss)) {
                                        showApprovalPeopleDialog();
                                    }
                                } else {
                                    // On reloads these two checks together bind exactly once,
                                    // whatever spzt holds: "0" fails the first test and passes the
                                    // second, and any other value passes only the first.
                                    if (!"0".equals(response.getSpzt()) || "4".equals(response.getSpzt())) {
                                        bindFragment();
                                    }
                                    if ("0".equals(response.getSpzt())) {
                                        bindFragment();
                                    }
                                }
                                // The edit action appears only while sfkxg is "1"; the buttons are
                                // rebuilt on every successful load so they follow the new state.
                                refreshTopView("1".equals(response.getSfkxg()));
                                setBottom();
                            } else {
                                // The server answered but reported failure, so the no-data view is
                                // shown.
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                        // A previous reply, if any, supplies its rtp text to the error view; on
                        // the very first load there is none.
                        if (response != null) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror));
                        }
                    }


                }
        );
    }

    /**
     * Opens the submit-for-approval view with the related orders from the launch intent; the
     * callback does the same as orderDetailInterface.
     */
    private void showApprovalPeopleDialog() {
        if (orderinfo != null) {
            CommonlyLogic.showApprovalViewShow(this, "43", "1", false, orderinfo, null, null, new OrderDetailInterface() {
                @Override
                public void refreshViewRequest() {
                    //刷新界面数据
                    doRequest();
                }

                @Override
                public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface) {
                    TravelAndApprovalExpenseDetailActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;
                }
            });
        }

    }

    private void bindFragment() {
        // Bills with spzt "0" or "4" get one fresh detail fragment and no tabs; the extra sfxysp
        // argument carries sfkss.
        if ("0".equals(response.getSpzt()) || "4".equals(response.getSpzt())) {
            toolButtom.setVisibility(View.GONE);
            //设置布局
            ApprovalExpenseInfoFragment fragment3 = new ApprovalExpenseInfoFragment();
            Bundle mbundle = new Bundle();
            mbundle.putInt("model", model);
            mbundle.putString("sfxysp", sfkss);
            mbundle.putBoolean("IS_PEND", isShowSp);
            fragment3.setArguments(mbundle);
            // commitAllowingStateLoss lets the swap go through even when the reply arrives after
            // the activity state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.detail_expense_layout, fragment3).commitAllowingStateLoss();
        } else {
            // Any other state rebuilds the tab strip with the bill tab and the approval-record
            // tab.
            toolButtom.clearNoScrollAllData();
            toolButtom.setVisibility(View.VISIBLE);
            toolButtom.setLineShow(false);
            ArrayList<String> mList = new ArrayList<String>();
            fragments = new ArrayList<Fragment>();
            mList.add("报销单");
            // Arguments are set only before the fragment is attached, since an attached fragment
            // cannot take new arguments; later reloads reuse the same instances.
            if (!detailFragment.isAdded()) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("model", model);
                mBundle.putBoolean("IS_PEND", isShowSp);
                detailFragment.setArguments(mBundle);
            }
            fragments.add(detailFragment);
            mList.add("审批记录");
            if (!approvalFragment.isAdded()) {
                // The record query is keyed by bill type and number and is filled only once,
                // before the tab is first attached.
                approvalRequest.setDdlx(response.getBxlx());
                approvalRequest.setDdbh(bxdh);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
                approvalFragment.setArguments(mBundle);
            }
            fragments.add(approvalFragment);
            // The fragments live in activity fields, so each bind builds a new adapter around the
            // same two instances.
            CommonNoCacheFragmentAdapter mAdapter = new CommonNoCacheFragmentAdapter(this.getSupportFragmentManager(), fragments);
            // Starts on tab 0, the bill.
            toolButtom.setNoScrollAdapger(mList, mAdapter, 0, new Listener());
            toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

                @Override
                public void onChange(int previous, int current) {
                    // Switching to the record tab re-queries the records, so approvals made in the
                    // meantime show up.
                    currentPager = current;
                    toolButtom.setCurrentItem(currentPager);
                    toolButtom.setCurrentPage(currentPager);
                    //刷新审批数据
                    if (fragments != null && fragments.size() > current && fragments.get(current) != null && approvalFragment == fragments.get(current)) {
                        //重新请求审批接口
                        approvalFragment.refreshView(approvalRequest);
                    }
                }
            });
        }
    }

    /**
     * 设置toolbar的index指向
     */
    class Listener implements View.OnClickListener {
        /**
         * Tab clicks use the clicked view's id as the page index, so each tab view's id has to
         * equal its position.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, TravelAndApprovalExpenseDetailActivity.class);
            currentPager = v.getId();
            toolButtom.setCurrentItem(v.getId());
            toolButtom.setCurrentPage(v.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    }

    /**
     * Rebuilds the bottom buttons from the mode and the latest reply. Example: model 1 with sfkss
     * "1" and sfkzz "0" gives only 送审. Model 2 with isShowSp true, isShowZz true and sfkzz "1"
     * gives four buttons, ending with 终止审批.
     */
    private void setBottom() {
        bottomPriceInfo = new BottomPriceInfo();
        buttonConfigs = new ArrayList<>();
        if (model == 2) {
            if (isShowSp) {
                // The first button gets its own outline style; the others keep the default look.
                GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("追加审批人");
                buttonConfig.setBackrecouscode(R.drawable.button_empty_yellow);
                buttonConfig.setTextColor(R.drawable.button_empty_text);
                buttonConfigs.add(buttonConfig);
                buttonConfig = new GroupButton.ButtonConfig("不通过");
                buttonConfigs.add(buttonConfig);
                buttonConfig = new GroupButton.ButtonConfig("通过");
                buttonConfigs.add(buttonConfig);
            }
            if (isShowZz && "1".equals(response.getSfkzz())) {
                GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("终止审批");
                buttonConfigs.add(buttonConfig);
            }

        } else {
            GroupButton.ButtonConfig buttonConfig;
            if ("1".equals(response.getSfkss())) {
                buttonConfig = new GroupButton.ButtonConfig("送审");
                buttonConfigs.add(buttonConfig);
            }
            if ("1".equals(response.getSfkzz())) {
                buttonConfig = new GroupButton.ButtonConfig("终止审批");
                buttonConfigs.add(buttonConfig);
            }
        }
        bottomPriceInfo.setButtons(buttonConfigs);
        // buttonConfigs was just created, so only emptiness decides whether the bar is visible.
        if (buttonConfigs == null || buttonConfigs.isEmpty()) {
            SetViewUtils.setVisible(bottom_layout, false);
        } else {
            SetViewUtils.setVisible(bottom_layout, true);
        }
        // Clicks are dispatched on the button title, so each title tested here must match the one
        // added above exactly.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View v, GroupButton.ButtonConfig bc) {
                String string = bc.getTitle();
                if (string.equals("送审")) {
                    goApprvoal();
                }
                if (string.equals("终止审批")) {
                    // An approver allowed to terminate stops the order directly; otherwise a
                    // confirmation dialog is shown, and confirming cancels the bill instead.
                    if (isShowZz) {
                        TravelLogic.stopApproveOrder(response.getBxlx(), bxdh, TravelAndApprovalExpenseDetailActivity.this, new ResultImpl() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    doRequest();
                                    // Cleared so the terminate button is not offered again once
                                    // the bill reloads.
                                    isShowZz = false;
                                }
                            }
                        });
                    } else {
                        final CustomDialog dialog = new CustomDialog(TravelAndApprovalExpenseDetailActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
                        // The right button only closes the dialog.
                        dialog.setRightButton("取消", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, TravelAndApprovalExpenseDetailActivity.class);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, TravelAndApprovalExpenseDetailActivity.class);
                                // The cancel request is filled at confirmation time, so it always
                                // uses the bill type of the latest reply.
                                cancelApprovalRequest.setDjlx(response.getBxlx());
                                cancelApprovalRequest.setDjbh(bxdh);
                                TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalExpenseDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                    @Override
                                    public void isSuccess(boolean success) {
                                        if (success) {
                                            doRequest();
                                        }
                                    }
                                });
                                // The dialog closes as soon as the cancel request is started; the
                                // reload happens in its callback, on success only.
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.showDialog();
                    }
                }
                if (string.equals("通过")) {
                    // Both outcomes go through checkApprove; only the pass flag differs.
                    checkApprove(true);
                }
                if (string.equals("不通过")) {
                    checkApprove(false);
                }
                if (string.equals("追加审批人")) {
                    // Opens the colleague picker; its result arrives in onActivityResult under
                    // ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE.
                    Intent intent = new Intent(TravelAndApprovalExpenseDetailActivity.this, ColleagueApproveListActivity.class);
                    ApproveOrderRequest request = new ApproveOrderRequest();
                    request.setSpzt("2");
                    // The picker request carries the fixed type "99004" and the process id from
                    // the launch intent.
                    request.setDdlx("99004");
                    request.setDdbh(bxdh);
                    request.setBpmid(bpmid);
                    intent.putExtra("REQUEST", request);
                    startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
                    // Marks this pick as the first opening of the add-approvals dialog; the dialog
                    // can reset the flag.
                    zjsprfirst = true;
                }
                if (string.equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                    TravelLogic.toNextApproveOrder(TravelAndApprovalExpenseDetailActivity.this, bxdh);
                }
            }
        });
        // Pushes the new buttons and the click listener into the bottom bar fragment.
        bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Shows an edit action in the top bar when editing is allowed; it opens the add-expense screen
     * with TAG 1 and this bill number.
     */
    private void refreshTopView(boolean isShowEdit) {
        if (isShowEdit) {
            topView.setRighttext("修改");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent = new Intent(TravelAndApprovalExpenseDetailActivity.this, TravelAndApprovalNWEAddExpenseActivity.class);
                    intent.putExtra("TAG", 1);
                    intent.putExtra("ddbh", bxdh);
                    startActivity(intent);
                }
            });
        } else {
            topView.setRighttext("");
        }
    }


    /**
     * Submits the bill for approval as a single related order with number bxdh and type bxlx; with
     * no reply yet, the list is empty.
     */
    private void goApprvoal() {
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        if (response != null) {
            info.setOno(bxdh);
            info.setOtp(response.getBxlx());
            orderinfo.add(info);
        }
        // Uses the shared orderDetailInterface, so a successful submit reloads the bill and the
        // picker callback is captured.
        CommonlyLogic.showApprovalViewShow(this, "43", "1", false, orderinfo, null, null, orderDetailInterface);
    }

    /**
     * Runs the approval dialog for the order and sends the detail-level approval only when that
     * dialog succeeds. By then finalspyj has to hold the entered opinion, or rejected rows will
     * not carry it.
     */
    protected void checkApprove(final boolean sftg) {
        TravelLogic.approveOrder(this, sftg, new ResultImpl() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            doExpenseRequest(sftg);
                            // Hides the approve, reject and add-approver buttons at the next
                            // setBottom.
                            isShowSp = false;
                        }
                    }
                },
                response.getBxlx(), bxdh, bpmid, new ApprovalSuggestImpl() {
                    @Override
                    public void getSpyj(String spyj) {
                        // Keeps the opinion typed in the approval dialog for doExpenseRequest.
                        finalspyj = spyj;
                    }
                }
        );
    }

    /**
     * Sends one approval entry per detail row of the bill, each with the row id, member id,
     * approved amount spfy, process id and opinion.
     */
    private void doExpenseRequest(boolean sftg) {
        TravelAndApprovalExpenseApprovalRequest request = new TravelAndApprovalExpenseApprovalRequest();
        request.setBxdh(bxdh);
        List<TravelAndApprovalExpenseApprovalinfo> bodyinfo = new ArrayList<TravelAndApprovalExpenseApprovalinfo>();
        String hyid = null;
        // With no logged-in member, the entries carry a null hyid.
        if (CacheLoginMemberInfo.getVipMember() != null) {
            hyid = CacheLoginMemberInfo.getVipMember().getHyid();
        }
        // Rows come from detailFragment, the bill tab; a null or empty list sends an empty set.
        List<TravelAndApprovalReimburseDetailBodyinfos> list = detailFragment.getTravelAndApprovalDetailList();
        // Bills of type "99004" and all other types are mapped row by row in the same way.
        if ("99004".equals(response.getBxlx())) {
            if (list != null && !list.isEmpty()) {
                TravelAndApprovalExpenseApprovalinfo expenseApprovalinfo;
                TravelAndApprovalReimburseDetailBodyinfos reimburseDetailBodyinfos;
                for (int i = 0; i < list.size(); i++) {
                    expenseApprovalinfo = new TravelAndApprovalExpenseApprovalinfo();
                    reimburseDetailBodyinfos = list.get(i);
                    expenseApprovalinfo.setBxmx(reimburseDetailBodyinfos.getId());
                    expenseApprovalinfo.setHyid(hyid);
                    expenseApprovalinfo.setSpje(reimburseDetailBodyinfos.getSpfy());
                    //审批人id
                    expenseApprovalinfo.setSprid(bpmid);
                    // A row's own opinion wins; otherwise a pass writes 同意 and a rejection writes
                    // the dialog opinion. Example: when rejecting with opinion X, a row with no
                    // opinion gets X, while a row holding Y keeps Y.
                    if (reimburseDetailBodyinfos.getSpyj() == null) {
                        if (sftg) {
                            expenseApprovalinfo.setSpyj("同意");
                        } else {
                            //不通过
                            expenseApprovalinfo.setSpyj(finalspyj);
                        }
                    } else {
                        expenseApprovalinfo.setSpyj(reimburseDetailBodyinfos.getSpyj());
                    }
                    bodyinfo.add(expenseApprovalinfo);
                }
            }
        } else {
            if (list != null && !list.isEmpty()) {
                TravelAndApprovalExpenseApprovalinfo expenseApprovalinfo;
                TravelAndApprovalReimburseDetailBodyinfos reimburseDetailBodyinfos;
                for (int i = 0; i < list.size(); i++) {
                    expenseApprovalinfo = new TravelAndApprovalExpenseApprovalinfo();
                    reimburseDetailBodyinfos = list.get(i);
                    expenseApprovalinfo.setBxmx(reimburseDetailBodyinfos.getId());
                    expenseApprovalinfo.setHyid(hyid);
                    expenseApprovalinfo.setSpje(reimburseDetailBodyinfos.getSpfy());
                    //审批人id
                    expenseApprovalinfo.setSprid(bpmid);
                    if (reimburseDetailBodyinfos.getSpyj() == null) {
                        if (sftg) {
                            expenseApprovalinfo.setSpyj("同意");
                        } else {
                            //不通过
                            expenseApprovalinfo.setSpyj(finalspyj);
                        }
                    } else {
                        expenseApprovalinfo.setSpyj(reimburseDetailBodyinfos.getSpyj());
                    }
                    bodyinfo.add(expenseApprovalinfo);
                }
            }
        }

        request.setSpmxjh(bodyinfo);
        ProgressDialog dialog = new ProgressDialog(TravelAndApprovalExpenseDetailActivity.this,
                false
        );
        RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
        // The entries travel in the request's spmxjh list.
        dialog.startNetWork(json.COMM_B2G_SPBXMX(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse mResponse = PraseUtils.parseJson(json, BaseResponse.class);
                        // A successful save reloads the form. A failed save shows a message and reloads too.
                        if (mResponse.isSuccess()) {
                            if (TravelAndApprovalExpenseDetailActivity.this != null && !TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                                doRequest();
                            }
                        } else if (!TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                            Toast.makeText(TravelAndApprovalExpenseDetailActivity.this, getResources().getString(R.string.serviceerror), Toast.LENGTH_SHORT).show();
                            doRequest();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                        // A transport failure is reported the same way as a rejected save, and the
                        // bill is still reloaded.
                        if (!TravelAndApprovalExpenseDetailActivity.this.isFinishing()) {
                            Toast.makeText(TravelAndApprovalExpenseDetailActivity.this, getResources().getString(R.string.serviceerror), Toast.LENGTH_SHORT).show();
                            doRequest();
                        }
                    }
                }
        );
    }

    /**
     * Routes picker results: contacts picked for submission go back to the submit view, contacts
     * picked as extra approvers open the add-approvals dialog, and request code 100 is forwarded
     * to the bill tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {
            if (data != null) {
                // A cancelled picker returns no data or no contacts, and then nothing is
                // forwarded.
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (contacts != null && !contacts.isEmpty()) {
                    List<ApproverPeopleInfo> datas = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if (datas != null && !datas.isEmpty()) {
                        // Set only after the submit view has registered its callback; before that,
                        // the picked people are not passed on.
                        if (chooseapprovepeopleinterface != null) {
                            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(datas);
                        }
                    }
                }
            }
        } else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                // The add request takes the bill type from the latest reply, so a reply must
                // already be loaded.
                final ApproveOrderRequest request = new ApproveOrderRequest();
                request.setSpzt("2");
                request.setDdlx(response.getBxlx());
                request.setDdbh(bxdh);
                request.setBpmid(bpmid);
                TravelLogic.addApprovalsDialog(this, contacts, request, zjsprfirst, new AddApprovalImpl() {
                    @Override
                    public void isFirst(boolean isfirst, ArrayList<Contact> clktree) {
                        zjsprfirst = isfirst;
                    }
                }, new AddApprovalSureImpl() {

                    @Override
                    public void onResult(boolean success, String tg) {
                        // A tg of "0" clears and hides every bottom button and refreshes the
                        // record tab; any other value only refreshes the record tab.
                        if ("0".equals(tg)) {
                            if (buttonConfigs != null && bottomPriceInfo != null) {
                                buttonConfigs.clear();
                                SetViewUtils.setVisible(bottom_layout, false);
                                bottomPriceInfo.setButtons(buttonConfigs);
                                bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
                                if (approvalFragment != null) {
                                    approvalFragment.refreshView(approvalRequest);
                                }
                            }
                        } else {
                            if (approvalFragment != null) {
                                approvalFragment.refreshView(approvalRequest);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 100) {
            // Forwarded only when ApprovalCache holds result code 200; otherwise nothing happens.
            if (200 == ApprovalCache.getInstance().resultCode) {
                detailFragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }


}
