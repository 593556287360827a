/*
 * Shows the details of a train ticket refund order on a shared order-detail screen and loads them
 * by the order number passed in the launching Intent. intiData copies the Intent extras into
 * fields. onResume fetches the detail through reuqest. The first successful fetch builds the
 * fragment and the base view; later fetches refresh the existing fragment and the approval
 * section. refreshBottomView turns the response and the mode flags into a price breakdown and
 * bottom buttons, and the shared oscl listener routes each button to its approval action, most of
 * which finish by calling reuqest again.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnOrderDetailsFragment;
import cn.fenritor.android.train.request.SearchTrainReturnTicketDetailRequest;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Supplies initWidget, getDDLX and getDDBH to OrderDetailActivity, so the base screen knows this
 * order's type code and number.
 */
public class TrainReturnOrderDetailsActivity extends OrderDetailActivity {
    @Override
    public void initWidget() {
        // initWidget only reads Intent state; the detail request is sent from onResume.
        intiData();
    }

    /**
     * Holds the latest parsed detail. refreshBottomView also replaces it. checkApprove
     * dereferences getDdxx on it, so approving assumes a successful load has already happened.
     */
    SearchTrainReturnTicketDetailResponse response;
    /**
     * Decides whether the stop-approval button is added. It is cleared after a successful stop.
     */
    private boolean isShowZz;
    /**
     * Screen mode from "MODEL", defaulting to 1. Mode 2 adds the approval buttons, and mode 3
     * makes leaving the screen open the order list instead of just finishing.
     */
    private int model;
    /**
     * The initial true never takes effect, because intiData overwrites it from "IS_PEND", which
     * defaults to false.
     */
    private boolean isShowSp = true;

    private void intiData() {
        setTitleValue("退票详情");
        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                onFinish();
            }
        });
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        orderId = getIntent().getStringExtra("Orderid");
        // An operation type of 1 adds the go-to-next-order button in approval mode (model 2).
        operationType = getIntent().getIntExtra("CZLX", 0);
    }

    int operationType;
    private String orderId;
    /**
     * The fragment is created with the activity, but its arguments are set only on the first
     * successful load.
     */
    TrainReturnOrderDetailsFragment baseFragment = new TrainReturnOrderDetailsFragment();

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());//Bonree插桩代码
        super.onResume();
        // isFirstFla stays true until a response succeeds. Returning to the screen after a failed
        // load therefore retries, while after a success only explicit reuqest calls reload.
        if (isFirstFla) {
            reuqest();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());//Bonree插桩代码
    }

    private boolean isFirstFla = true;

    public void reuqest() {
        SearchTrainReturnTicketDetailRequest request = new SearchTrainReturnTicketDetailRequest();
        // The query is keyed by orderId, which getDDBH returns.
        request.setTpdh(getDDBH());
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).searchTrainReturnTicketDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, SearchTrainReturnTicketDetailResponse.class);
                // A server-side failure shows the error view with the server message and type 2. A
                // network failure below uses type 0. Both retry buttons call reuqest again.
                if (response.isSuccess()) {
                    contralSuccessViewShow();
                    if (isFirstFla) {
                        isFirstFla = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SearchTrainReturnTicketDetailResponse", response);
                        baseFragment.setArguments(bundle);
                        // The last argument is true only when "cllx" is "1" and "spzt" is not "5";
                        // an order without ddxx counts as not "5".
                        initView(baseFragment, response.getBxjh() != null && !response.getBxjh().isEmpty(), null, response.formatTrainTravelInfo(), response.getClxx() != null && "1".equals(response.getClxx().getCllx()) && (response.getDdxx() == null || !"5".equals(response.getDdxx().getSpzt())));
                    } else {
                        // On later loads the same fragment instance is updated in place rather
                        // than rebuilt.
                        baseFragment.refreshFragmentData(response);
                        refreshApprovalFragment();
                    }
                } else {
                    contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            reuqest();
                        }
                    });
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        reuqest();
                    }
                });
            }
        });
    }

    /**
     * Pushes the price breakdown to the bottom view first, then the summary with the refund total
     * and buttons.
     */
    public void refreshBottomView(SearchTrainReturnTicketDetailResponse response) {
        this.response = response;
        BottomPriceInfo info = new BottomPriceInfo();
        refreshBootomPriceViewShow(formatPriceData(response));
        // The sign of tphj is dropped. For example, "-85.5" is shown as "85.5". A blank or
        // non-numeric value throws NumberFormatException.
        info.setPrice(Math.abs(Double.valueOf(Double.parseDouble(response.getJgxx().getTphj()))) + "");
        info.setTitle("应退金额：");
        ArrayList<GroupButton.ButtonConfig> list = new ArrayList<>();
        // In mode 2 every matching flag appends to the same list. For example, IS_PEND true with
        // operation type 1 gives 不通过, 通过 and the next-order button, in that order. Outside mode 2,
        // 送审 appears only when sfss is "1". If no button applies, setButtons is never called.
        if (2 == model) {
            if (isShowSp) {
                list.add(new GroupButton.ButtonConfig("不通过"));
                list.add(new GroupButton.ButtonConfig("通过"));
                info.setButtons(list);
            }
            if (isShowZz) {
                list.add(new GroupButton.ButtonConfig("终止审批"));
                info.setButtons(list);
            }
            if (operationType == 1) {
                list.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                info.setButtons(list);
            }
        } else if (response.getDdxx() != null && "1".equals(response.getDdxx().getSfss())) {
            list.add(new GroupButton.ButtonConfig("送审"));
            info.setButtons(list);
        }
        info.setOscl(oscl);
        info.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(info);
    }

    /**
     * Buttons are matched by title text, so these strings must stay identical to the ones added in
     * refreshBottomView.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            if ("通过".equals(config.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(config.getTitle())) {
                checkApprove(false);
            } else if ("送审".equals(config.getTitle())) {
                goArrroval();
            } else if (config.getTitle().equals("终止审批")) {
//				向服务器发起终止审批请求
                TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TrainReturnOrderDetailsActivity.this, new ResultImpl() {

                    @Override
                    public void onResult(boolean result) {
                        if (result) {
//							重新获取数据刷数据
                            reuqest();
                            // After this, the next time refreshBottomView builds the buttons it no
                            // longer adds the stop button.
                            isShowZz = false;
                        }
                    }
                });
            } else if (config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                TravelLogic.toNextApproveOrder(TrainReturnOrderDetailsActivity.this, getDDBH());
            }
        }
    };
    private String bpmid;

    /**
     * The approval is sent with type code "06002", the refund number from the loaded response and
     * the bpmid from the Intent. On success it reloads and stops offering the approve and reject
     * buttons.
     */
    protected void checkApprove(boolean isOk) {
        TravelLogic.approveOrder(this, isOk, new ResultImpl() {

            @Override
            public void onResult(boolean result) {
                if (result) {
                    reuqest();
                    isShowSp = false;
                }
            }
        }, "06002", response.getDdxx().getTpdh(), bpmid);
    }

    /**
     * Builds the breakdown with the refunded fare first, including one item per passenger, and
     * then each charge as a negative total. A charge that is blank or equal to zero is skipped.
     * For example, sxf "5" adds an entry of -5.0, while "0" adds nothing.
     */
    private ArrayList<PriceInfo> formatPriceData(SearchTrainReturnTicketDetailResponse response) {
        ArrayList<PriceInfo> list = new ArrayList<>();
        PriceInfo info = new PriceInfo();
        info.setName("应退票价");
        info.setTotoalPrice(Math.abs(Double.parseDouble(response.getJgxx().getYtpj())));
        ArrayList<PriceItem> list1 = new ArrayList<>();
        // Assumes getCkjh is non-null; each passenger's fare is shown as an absolute value.
        for (int i = 0; i < response.getCkjh().size(); i++) {
            PriceItem item = new PriceItem();
            item.setType(3);
            item.setName(response.getCkjh().get(i).getCkmc());
            item.setUnitPrice(Math.abs(Double.parseDouble(response.getCkjh().get(i).getTpjg())) + "");
            list1.add(item);
        }
        info.setFjjh(list1);
        list.add(info);
        if (StringUtils.isNotBlank(response.getJgxx().getSxf()) && 0 != Double.parseDouble(response.getJgxx().getSxf())) {
            info = new PriceInfo();
            info.setName("12306手续费");
            info.setTotoalPrice(-Double.parseDouble(response.getJgxx().getSxf()));
            list.add(info);
        }
        if (StringUtils.isNotBlank(response.getJgxx().getFwf()) && 0 != Double.parseDouble(response.getJgxx().getFwf())) {
            info = new PriceInfo();
            info.setName("服务费");
            info.setTotoalPrice(-Double.parseDouble(response.getJgxx().getFwf()));
            list.add(info);
        }
        if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
            info = new PriceInfo();
            info.setName("保险费");
            ArrayList<PriceItem> plist = new ArrayList<>();
            double bxtoat = 0;
            for (TrainInsuranceInfo bx : response.getBxjh()) {
                PriceItem item = new PriceItem();
                item.setType(3);
                item.setName(bx.getBxmc());
                item.setUnitPrice(bx.getZbxf());
                // Items show zbxf unchanged, while the total sums the negated values. For example,
                // policies of "3" and "2" give a total of -5.0.
                bxtoat += -Double.parseDouble(bx.getZbxf());
                plist.add(item);
            }
            info.setTotoalPrice(bxtoat);
            info.setFjjh(plist);
            list.add(info);
        }
        if (StringUtils.isNotBlank(response.getJgxx().getQtf()) && 0 != Double.parseDouble(response.getJgxx().getQtf())) {
            info = new PriceInfo();
            info.setName("其他");
            info.setTotoalPrice(-Double.parseDouble(response.getJgxx().getQtf()));
            list.add(info);
        }
        return list;
    }

    @Override
    public String getDDLX() {
        // The order type code is looked up from the refund-order label.
        return OrderLogic.getOrderDetailOrderTypeCode("火车票退票单");
    }

    @Override
    public String getDDBH() {
        return orderId;
    }

    private void onFinish() {
        // In mode 3 the order list opens with CurrentPage 1, and this activity is cleared from the
        // application's stack.
        if (3 == model) {
            Intent intent = new Intent(TrainReturnOrderDetailsActivity.this, TrainOrderListActivity.class);
            intent.putExtra("CurrentPage", 1);
            startActivity(intent);
            VeApplication.cleanAcitivitysFromStack(TrainReturnOrderDetailsActivity.this);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onFinish so the hardware key behaves like the top-bar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        }
        // Only Back is consumed; other hardware keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void goArrroval() {
        List<RelatedOrderInfo> relatedinfos = new ArrayList<>();
        // If nothing has loaded yet, the approval view receives an empty related-order list.
        if (response != null && response.getJgxx() != null && response.getDdxx() != null) {
            RelatedOrderInfo reinfo = new RelatedOrderInfo();
            reinfo.setFee(response.getJgxx().getFwf());
            // This is the same type code that checkApprove sends.
            reinfo.setOtp("06002");
            reinfo.setOno(response.getDdxx().getTpdh());
            reinfo.setPri(response.getJgxx().getTphj());
            relatedinfos.add(reinfo);
        }
        // The approval view calls back twice: once to reload after sending, and once to hand over
        // the handle used later to deliver chosen approvers.
        CommonlyLogic.showApprovalViewShow(this, "3", "1", false, relatedinfos, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                reuqest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface i) {
                chooseapprovepeopleinterface = i;
            }
        });
    }

    private CommonSendApproveInterface chooseapprovepeopleinterface;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected contacts are converted to approvers. A missing Intent, or a null or empty
        // result, is ignored.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {// 请求审批选择人员
            if (data != null) {
                List<ApproverPeopleInfo> approverPeoples = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
                if (approverPeoples != null && !approverPeoples.isEmpty()) {
                    refreshSendApproveChoosePeople(approverPeoples);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
//			保存完行程和原因后返回的界面,去审批
            goArrroval();
        }
    }

    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> list) {
        // The handle exists only after goArrroval has shown the approval view; results that arrive
        // before that are dropped.
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(list);
        }

    }
}
