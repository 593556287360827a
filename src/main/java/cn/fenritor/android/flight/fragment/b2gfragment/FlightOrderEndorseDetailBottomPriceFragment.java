/*
 * Shows the change fee and the action buttons at the bottom of a flight change-order detail
 * screen. The host FlightOrderEndorseDetailActivity passes in the fetched order through
 * refreshFragmentData. That call stores the order in endorseorderJson, sets the price text and the
 * arrow, and rebuilds the button row from the order's flags. The price popup, the cancel call and
 * the approval calls all read that stored order later. A successful cancel or approval calls back
 * into the activity's doendorseRequest to reload the order. getActivity() is cast to
 * FlightOrderEndorseDetailActivity throughout, so this fragment works only inside that activity.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightOrderEndorseDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until refreshFragmentData runs; checkApprove and cancleEndorseOrder read it without a
     * null check, so they need a prior refresh.
     */
    private FlightGetChangeOrderByNumRes endorseorderJson;
    private boolean isfirstshowpassorunpass = false;
    /**
     * Created on the first bottom-bar click and kept so a second click can dismiss it.
     */
    PopupWindow popWindow;
    private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
    /**
     * Holds the send-approve interface that the approval view hands back through
     * refreshCommonSendApproveInterface.
     */
    private CommonSendApproveInterface thisapproveinterface;

    @ViewInject(R.id.flight_detailprice_bootombutton_img)
    ImageView bootombutton_img;
    @ViewInject(R.id.flight_detailprice_bootombutton)
    LinearLayout detailprice_bootombutton;
    @ViewInject(R.id.flight_ticket_orderdetail_groupButton)
    GroupButton groupButton;
    @ViewInject(R.id.price_tv)
    TextView price_tv;
    @ViewInject(R.id.priceshow_tv)
    TextView priceshow_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
        // The @ViewInject fields stay null until this inject call binds them to the inflated view.
        x.view().inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the label is set here; the amount is filled in on each refresh.
        SetViewUtils.setView(price_tv,"改签费 : ");

        // The listener is set once; refreshFragmentData then switches clickability depending on
        // the amount.
        detailprice_bootombutton.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Takes the latest order, stores it, and redraws the price and buttons from its jbxx block; if
     * jbxx is null, nothing on screen changes, though the order is still stored.
     */
    public void refreshFragmentData(FlightGetChangeOrderByNumRes endorsejson) {
        this.endorseorderJson = endorsejson;
        FlightGetChangeOrderBaseInfo jbxx = endorseorderJson.getJbxx();
        if (jbxx != null) {
            String dzje = jbxx.getYfje();
            // For example, a yfje of "0" or an empty string hides the arrow and makes the bar
            // unclickable, so no breakdown popup opens; the price text is set either way.
            if (TextUtils.isEmpty(dzje) || "0".equals(dzje)) {

                bootombutton_img.setVisibility(View.INVISIBLE);
                detailprice_bootombutton.setClickable(false);

            } else {
                bootombutton_img.setVisibility(View.VISIBLE);
                detailprice_bootombutton.setClickable(true);
            }
            SetViewUtils.setView(priceshow_tv, "¥ " + FormatUtils.formatPrice(dzje));

            // A new list on each refresh keeps buttons from building up across reloads.
            buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();

            String sfkqx = jbxx.getSfkqx();
            String sfkzf = jbxx.getSfkzf() ;

            // Opened from the approval screen (jumpclassname equals "TravelApproveInfoActivity"),
            // no buttons are added, so the group shows an empty list.
            if (!"TravelApproveInfoActivity".equals(((FlightOrderEndorseDetailActivity)getActivity()).jumpclassname)) {
                // The cancel button needs sfkqx to be "0" and the stored company id to differ from
                // "SZMGW".
                if ("0".equals(sfkqx)&& !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))
                    buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
                // When sfkzf is "0", one pay button is added, titled 确认出票 if the whole condition
                // holds and 支付 otherwise; both titles lead to payEndorseOrder.
                if ("0".equals(sfkzf)) {
                    if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)) && "1".equals("")&&CacheData.getIsArrears()==1) {
                        buttonConfigs.add(new GroupButton.ButtonConfig("确认出票"));
                    } else buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
                }
            }
            // The configs must be set before notifyChangeData redraws the group; the click
            // listener is attached again on each refresh.
            groupButton.setButtonConfigs(buttonConfigs);
            groupButton.notifyChangeData();
            groupButton.setOnItemsClickListener(itemClickListener);
        }

    }

    /**
     * Opens the shared approval view for this order, linked as a related order of type "5" with
     * its order number; if no order is stored yet, the list goes in empty. A refresh request from
     * that view reloads the order through the activity.
     */
    protected void doapprovel(boolean isbtnshow) {

        List<RelatedOrderInfo> relationOrderList = new ArrayList<RelatedOrderInfo>();

        if (endorseorderJson != null) {
            RelatedOrderInfo roi = new RelatedOrderInfo();
            roi.setOtp("5");
            roi.setOno(endorseorderJson.getOrn());
            relationOrderList.add(roi);
        }

        CommonlyLogic.showApprovalViewShow(getActivity(), "1", "1", isbtnshow, relationOrderList, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
                thisapproveinterface = csai;

            }
        });
    }

    /**
     * Sends an approve (true) or reject (false) of type "3" for this order number, then reloads
     * the order on success.
     */
    protected void checkApprove(boolean bl) {//审核通过或者驳回
        TravelLogic.approveOrder(getActivity(), bl, new ResultImpl() {

            @Override
            public void onResult(boolean isok) {
                // The result may come after the activity has gone; returning early keeps the cast
                // and the reload off a missing or finishing activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (isok) {
                    isfirstshowpassorunpass = true;
                    ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
                }

            }
        }, "3", endorseorderJson.getOrn());

    }

    /**
     * Matches on the exact title text, so each title must equal the string used when its button
     * config was built.
     */
    GroupButton.OnItemsClickListener itemClickListener = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            if (config.getTitle().equals("取消")) {// 取消
                cancleEndorseOrder();
            }else if(config.getTitle().equals("支付")||config.getTitle().equals("确认出票")) {
                payEndorseOrder();
            }
            else if(config.getTitle().equals("送审")) {
                doapprovel(false);
            }
            else if(config.getTitle().equals("通过")) {
                checkApprove(true);
            }else if(config.getTitle().equals("不通过")) {
                checkApprove(false);
            }

        }
    };

    public void payEndorseOrder() {
    }

    /**
     * Sends a cancel request for this order number, serialised to XML, through a ProgressDialog
     * network call with the app's travel type.
     */
    protected void cancleEndorseOrder() {
        FlightCancelEndorseTicketOrderRequest request = new FlightCancelEndorseTicketOrderRequest();
        request.setDdbh(endorseorderJson.getOrn());
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelEndorseTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String response) {
                BaseResponse res = PraseUtils.parseJson(response, BaseResponse.class);
                // On success it reloads the order and returns null; otherwise it returns rtp, or
                // 取消改签失败 when rtp is null, to the dialog.
                if (res.isSuccess()) {
                    ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
                } else {
                    return res.getRtp() == null ? "取消改签失败" : res.getRtp();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });

    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Paired with onClickEventEnd at the bottom, so the whole handler runs between enter and
        // end.
        MethodInfo.onClickEventEnter(v, FlightOrderEndorseDetailBottomPriceFragment.class);
        if (v.getId() == R.id.flight_detailprice_bootombutton) {
            // A second click while the popup is showing dismisses it; any other click builds a new
            // popup from the current endorseorderJson, so it reflects the latest refresh.
            if (popWindow != null && popWindow.isShowing())
                popWindow.dismiss();
            else {
                if (popWindow == null) {
                    popWindow = FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(), endorseorderJson);
                } else if (popWindow != null && !popWindow.isShowing()) {
                    popWindow = FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(), endorseorderJson);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


}
