/*
 * Collects travel details and, when the booking breaks travel policy, a reason for the violation.
 * The result goes back to the screen that opened this one. initWidget first calls initView to read
 * the launch extras, then attaches an edit fragment for the details and, if needed, a reason
 * fragment in one transaction. The FLAG extra picks the path: 0 returns a filled CommonTravelInfo
 * with result code 101; any other value prefills from the passed TravelItemsInfo, sends a
 * ModifyTicketOrderRequest for every related order, and on success either returns 101 or opens the
 * payment screen. Both paths must pass checkChooseData, and when the fragment asks for it the
 * approval number is checked on the server.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ModifyTicketOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.b2gfragment.ContraryReasonFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.FlightOrderEditSupplementaryFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ModifyTicketOrderRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ModifyTicketOrderResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅信息+特殊原因(生成订单到确认订单)
 */
@ContentView(R.layout.travelinfosupplementactivity_layout)
public class TravelInfoSupplementActivity extends BaseActivity {
    @ViewInject(R.id.travelinfosupplementactivity_topview)
    TopView topview;

    /**
     * Payment details from the "payintentinfo" extra. They are read only after a successful
     * modify, to fill the extras for WXPayEntryActivity; when null, a toast is shown and the
     * activity closes instead.
     */
    private PayActivityIntentInfo intentinfo;

    /**
     * Both fragments are built when the activity is created, so validation and the submit handler
     * can always call them; the reason fragment is attached to the layout only when isweibei is
     * true.
     */
    FlightOrderEditSupplementaryFragment editSupplementaryFragment = new FlightOrderEditSupplementaryFragment();
    ContraryReasonFragment reasonfragment = new ContraryReasonFragment(1);
    @ViewInject(R.id.travelinfosupplementactivity_travelinfolineral)
    LinearLayout travelinfolineral;
    @ViewInject(R.id.travelinfosupplementactivity_contraryreasonlineral)
    LinearLayout contraryreasonlineral;
    @ViewInject(R.id.travelinfosupplementactivity_submitbutton)
    SubmitButton submitbutton;

    /**
     * Checked after a successful modify: true returns result 101 to the caller instead of opening
     * the payment screen.
     */
    private boolean ISNEEDAPPROVE;//是否需要审批
    /**
     * Set from the "iswebei" extra on the new path, or from TravelItemsInfo on the modify path. It
     * decides whether the reason fragment is attached and whether a reason is mandatory.
     */
    private boolean isweibei;//是否违背

    public ArrayList<Contact> contactlist;
    public CommonTravelInfo hastravelinfo;
    /**
     * The raw MODEL extra, before it is mapped to xytravelinfomodel.
     */
    public int model;
    public boolean iscanedit;//是否可以编辑
    /**
     * The value passed to CommonlyLogic.booleanWeiBeiReason in checkChooseData; it stays 1 when
     * the mapping table has no entry for the model.
     */
    public int xytravelinfomodel = 1;

    public int flag;//0 新建 ， 1 修改
    private ArrayList<RelatedOrderInfo> relatedorderinfolist;

    /**
     * initView must run first, because it sets isweibei and hastravelinfo, which decide what is
     * attached and prefilled below.
     */
    @Override
    public void initWidget() {
        initView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!editSupplementaryFragment.isAdded()) {
            // Any views already in the container are cleared before the fragment replaces them.
            if (travelinfolineral.getChildCount() > 0) {
                travelinfolineral.removeAllViews();
            }
            ft.replace(R.id.travelinfosupplementactivity_travelinfolineral, editSupplementaryFragment);
        }
        if (isweibei) {
            if (!reasonfragment.isAdded()) {
                if (contraryreasonlineral.getChildCount() > 0) {
                    contraryreasonlineral.removeAllViews();
                }
                ft.replace(R.id.travelinfosupplementactivity_contraryreasonlineral, reasonfragment);
            }
        }
        // On the modify path hastravelinfo is always built by initView, so the reason fragment is
        // prefilled even when it is not attached.
        if (hastravelinfo != null) {
            reasonfragment.setRefreshChooseReason(hastravelinfo.getReason());
        }
        // A single commit attaches both fragments together.
        ft.commit();
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.flightordereditsupplementaryfragment_title));
        // A missing FLAG extra means 0, the new-order path.
        flag = getIntent().getIntExtra("FLAG", 0);
        iscanedit = getIntent().getBooleanExtra("ISCANEDIT", true);//是否可以编辑
        model = getIntent().getExtras().getInt("MODEL", 0);
        boolean isNeedZhuan = getIntent().getBooleanExtra("ISNEEDZHUAN", true);//是否转化
        // When ISNEEDZHUAN is true or absent, MODEL is translated through a fixed table, for
        // example 2 becomes 2 and 7 becomes 24; values outside 0 to 10 keep the default 1. When it
        // is false, MODEL is used unchanged.
        if (isNeedZhuan) {
            //直接转化新接口中的值
            if (model == 0) {
                xytravelinfomodel = 1;
            } else if (model == 1) {
                xytravelinfomodel = 3;
            } else if (model == 2) {
                xytravelinfomodel = 2;
            } else if (model == 3) {
                xytravelinfomodel = 9;
            } else if (model == 4) {
                xytravelinfomodel = 10;
            } else if (model == 5) {
                xytravelinfomodel = 11;
            } else if (model == 6) {
                xytravelinfomodel = 12;
            } else if (model == 7) {
                xytravelinfomodel = 24;
            } else if (model == 8) {
                xytravelinfomodel = 23;
            } else if (model == 9) {
                xytravelinfomodel = 31;
            } else if (model == 10) {
                xytravelinfomodel = 27;
            }
        } else {//否则就用本身的值
            xytravelinfomodel = model;
        }
        ISNEEDAPPROVE = getIntent().getBooleanExtra("ISNEEDAPPROVE", false);
        intentinfo = (PayActivityIntentInfo) getIntent().getSerializableExtra("payintentinfo");
        // The new path takes the contacts, the current travel info and the violation flag straight
        // from the extras.
        if (flag == 0) {
            contactlist = (ArrayList<Contact>) getIntent().getSerializableExtra("contactlist");
            hastravelinfo = (CommonTravelInfo) getIntent().getSerializableExtra("currenttravelinfo");
            isweibei = getIntent().getBooleanExtra("iswebei", false);
        } else {
            // The modify path needs the "itemsinfo" extra. Its fields are copied into a new
            // CommonTravelInfo, which then replaces hastravelinfo.
            relatedorderinfolist = (ArrayList<RelatedOrderInfo>) getIntent().getSerializableExtra("orderinfolist");
            TravelItemsInfo itemsinfo = (TravelItemsInfo) getIntent().getSerializableExtra("itemsinfo");
            CommonTravelInfo commonTravelInfo = new CommonTravelInfo();
            if (hastravelinfo != null) {
                commonTravelInfo.setIscanedit(hastravelinfo.iscanedit());
            }

            commonTravelInfo.setApn(itemsinfo.getBmn());//审批单号
            commonTravelInfo.setCtn(itemsinfo.getCcn());//成本
            CostMx costMx = new CostMx();
            // The same cost center number fills both Ctn and the CostMx number.
            costMx.setBh(itemsinfo.getCcn());
            costMx.setMc(itemsinfo.getCnm());
            commonTravelInfo.setCurrentCostMx(costMx);//成本
            ProjectMx projectMx = new ProjectMx();
            projectMx.setMc(itemsinfo.getPnm());
            projectMx.setBh(itemsinfo.getPjn());
            commonTravelInfo.setCurrentProjectMx(projectMx);//项目
            String trrp = itemsinfo.getTrrnumber();
            // A Reason is built only when the reason number is non-empty, so otherwise the reason
            // fragment starts with no choice.
            if (!TextUtils.isEmpty(trrp)) {
                Reason reason = new Reason();
                reason.setBh(trrp);
                reason.setYy(itemsinfo.getTrr());
                commonTravelInfo.setReason(reason);
            }
            commonTravelInfo.setTravelitems(itemsinfo.getTravelitems());//事由

            hastravelinfo = commonTravelInfo;
            isweibei = itemsinfo.isIsweibei();
        }

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelInfoSupplementActivity.class);
                // The soft keyboard is hidden from whichever view has focus before validation
                // starts.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // True when the edit fragment wants the approval number checked on the server
                // before the form can be submitted.
                boolean bycheck = editSupplementaryFragment.getIsCheckApprovalNoRequest();
                if (flag == 0) {//新建：差旅信息返回上页
                    if (checkChooseData()) {
                        SharedPreferencesUtils.get(PropertiesUtil.COMPID);
                        // The server check runs only when editing is allowed, the fragment
                        // requests it, and an approval number was entered; an empty number skips
                        // the check.
                        if (bycheck && iscanedit) {
                            if (!TextUtils.isEmpty(editSupplementaryFragment.getApprovalNo())) {
                                checkApproRequest();
                            } else {
                                toTravelInfoFragment();
                            }
                        } else {
                            toTravelInfoFragment();
                        }
                    }
                } else {//修改：调用修改接口后跳转支付
                    if (checkChooseData()) {
                        //审核点击确认去支付
                        if (bycheck && iscanedit) {
                            if (!TextUtils.isEmpty(editSupplementaryFragment.getApprovalNo())) {
                                // The check answers asynchronously. Only a true result goes on to
                                // the modify request; false leaves the user on this screen.
                                CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new ResultImpl() {
                                    @Override
                                    public void onResult(boolean booleanresult) {
                                        if (booleanresult) {
                                            doApproveIntent();
                                        }
                                    }
                                });
                            } else {
                                doApproveIntent();
                            }
                        } else {
                            doApproveIntent();
                        }
                    }
                }
                // These tracking calls run as soon as dispatch ends, before any asynchronous check
                // or request has finished.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }

            // The new-path version of the approval check: only a true result returns the travel
            // info.
            void checkApproRequest() {
                CommonlyLogic.checkTravelOrderNo(editSupplementaryFragment.getApprovalNo(), TravelInfoSupplementActivity.this, new ResultImpl() {
                    @Override
                    public void onResult(boolean booleanresult) {
                        if (booleanresult) {
                            toTravelInfoFragment();
                        }
                    }
                });
            }

            // Builds one ModifyTicketOrderInfo per related order, each carrying the same fragment
            // values. When the list is null or empty, nothing is sent and the screen stays open.
            private void doApproveIntent() {
                if (relatedorderinfolist != null && relatedorderinfolist.size() > 0) {
                    ModifyTicketOrderRequest request = new ModifyTicketOrderRequest();
                    List<ModifyTicketOrderInfo> orderinfolist = new ArrayList<ModifyTicketOrderInfo>();
                    for (int i = 0; i < relatedorderinfolist.size(); i++) {
                        RelatedOrderInfo info = relatedorderinfolist.get(i);
                        ModifyTicketOrderInfo orderinfo = new ModifyTicketOrderInfo();
                        orderinfo.setOrderNo(info.getOno());
                        orderinfo.setOrderType(info.getOtp());
                        // The chosen reason is the same for every order. When none is chosen, the
                        // violation code and text are left unset.
                        Reason reason = reasonfragment.getHasChooseData();
                        if (reason != null) {
                            orderinfo.setViolationReasonCode(reason.getBh());
                            orderinfo.setViolationReason(reason.getOrderReason());
                        }
                        orderinfo.setCostCenter(editSupplementaryFragment.getCostCenter());
                        orderinfo.setProjectId(editSupplementaryFragment.getXmdh());
                        orderinfo.setMatters(editSupplementaryFragment.getTravelitems());
                        orderinfo.setApprovalNo(editSupplementaryFragment.getApprovalNo());
                        orderinfolist.add(orderinfo);
                    }
                    request.setOrderInfos(orderinfolist);

                    // The request is serialized with toXML and sent through RequestForJson for the
                    // app's travel type, with ProgressDialog running the call.
                    new ProgressDialog(TravelInfoSupplementActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String jsonarray) {
                            // Returns null once a success is handled. On failure it returns the
                            // server's rtp text, or a fixed message when rtp is null.
                            ModifyTicketOrderResponse response = PraseUtils.parseJson(jsonarray, ModifyTicketOrderResponse.class);
                            if (response.isSuccess()) {
                                if (ISNEEDAPPROVE) {
                                    Intent intent2 = new Intent();
                                    setResult(101, intent2);
                                    finish();
                                } else {
                                    if (intentinfo != null) {
                                        Intent intent = null;
                                        intent = new Intent(TravelInfoSupplementActivity.this, WXPayEntryActivity.class);
                                        intent.putExtra("SceneType", intentinfo.getSceneType());

                                        intent.putExtra("Introduce", intentinfo.getIntroduce());
                                        intent.putExtra("OrderInfos", intentinfo.getOrderInfos());
                                        intent.putExtra("IsPublicTravelType", intentinfo.isIsPublicTravelType());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtils.Toast_default("订单信息有误,请重新支付");
                                        finish();
                                    }
                                }
                            } else {
                                return response.getRtp() == null ? "补充差旅信息失败!" : response.getRtp();
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1, ProgressDialog P) {
                        }
                    });
                }
            }

            // Packs the fragments' current values (approval number, cost and project entries,
            // matters, project id, reason) into a CommonTravelInfo. It returns that as
            // "commontravelinfo" with result 101 and closes the screen.
            private void toTravelInfoFragment() {
                CommonTravelInfo info = new CommonTravelInfo();
                info.setApn(editSupplementaryFragment.getApprovalNo());
                info.setCurrentlistinfo(editSupplementaryFragment.currentlistinfo);
                info.setCurrentCostMx(editSupplementaryFragment.currentCostMx);
                info.setCtn(editSupplementaryFragment.getCostCenter());
                info.setCurrentProjectMx(editSupplementaryFragment.currentProjectMx);
                info.setTravelitems(editSupplementaryFragment.getTravelitems());
                info.setPid(editSupplementaryFragment.getXmdh());
                info.setReason(reasonfragment.getHasChooseData());

                Intent intent = new Intent();
                intent.putExtra("commontravelinfo", info);
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * Always passes when editing is not allowed. Otherwise the edit fragment must validate first,
     * then the reason rules are applied.
     */
    protected boolean checkChooseData() {
        if (iscanedit) {
            if (!editSupplementaryFragment.checkSupplementaryFragmentInfo()) {
                return false;
            }
            // A reason is mandatory only when the booking is flagged as a violation and
            // CommonlyLogic confirms it for this mapped model.
            boolean weibe = CommonlyLogic.booleanWeiBeiReason(this, xytravelinfomodel);
            if (isweibei && weibe) {
                if (!reasonfragment.checkChooseData(true)) {
                    return false;
                }
            } else {//可违背但是，没选违背原因也没有填写单号或是其他原因
                // Otherwise a reason is optional. If one was chosen and it is not the "other" code
                // from getQtyybh, it is stored in Config.reason. If it is "other", the typed text
                // must be non-empty before it is stored.
                Reason mreason = reasonfragment.getHasChooseData();
                if (mreason != null) {
                    if (!reasonfragment.getQtyybh().equals(mreason.getBh())) {//不是其他
                        Config.reason = mreason;
                    } else {//是其他
                        if (TextUtils.isEmpty(mreason.getEditReason())) {
                            ToastUtils.Toast_default("请填写其他原因!");
                            return false;
                        } else {
                            Config.reason = mreason;
                        }
                    }
                }
            }

        }
        return true;
    }
}
