/*
 * Shows the departure and arrival names of a train read from CacheTrainB2GData, and on a tap of
 * the submit button asks the user to pick a seat option and then requests left-seat data for that
 * train. initData runs once the views are injected and wires the button. The button's dialog
 * callback hands the picked value to updateList. updateList builds a GetLeftSeatsRequest from the
 * cached train and query time and sends it as XML. A successful, non-empty reply opens
 * TrainListMakeUpTicketActivity, and a comparison dialog stays on screen while the request runs.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainListMakeUpTicketActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 补票列表
 */

public class TrainMakeUpTicketFragment extends BaseFragment {
    /**
     * Train taken from the shared cache in initData; updateList reads it both to fill the request
     * and to stamp each returned entry.
     */
    TrainCcdx trainCcdx;
    @ViewInject(R.id.train_list_make_up_fragment_start_end_state_tv)
    TextView start_end_state_tv;
    @ViewInject(R.id.train_list_make_up_fragment_submit_btn)
    Button submitButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_list_make_up_fragment, container, false);
        // Binds the @ViewInject fields to this view; initData depends on start_end_state_tv and
        // submitButton being set here first.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView has injected the views, so the label and button are ready to
        // use.
        initData();
    }

    private void initData() {
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();

        // With no cached train the label stays unset and the button gets no listener, so
        // updateList is never reached from this button.
        if (trainCcdx != null) {
            SetViewUtils.setView(start_end_state_tv, trainCcdx.getCfzw() + " - " + trainCcdx.getDdzw());
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainMakeUpTicketFragment.class);
                    // The dialog is fed the formatted seat list from getZwjh; whatever string its
                    // callback returns is forwarded to updateList and later travels as the
                    // "SeatName" extra.
                    TrainBookLogic.showDialog(getActivity(), TrainBookLogic.formatList(trainCcdx.getZwjh()), new DataCallBack() {
                        @Override
                        public void execute(String response) {
                            updateList(response);
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    /**
     * Sends the left-seat query for the cached train; screenData is only carried through to the
     * next activity and does not shape the request.
     */
    public void updateList(final String screenData) {
        String msg = "\u6b63\u5728\u4e3a\u60a8\u5206\u6790" + trainCcdx.getCfzw() + " - " + trainCcdx.getDdzw() + "\u4e0a\u8f66\u8865\u7968\u65b9\u6848...";
        final CustomDialog compareDialog = TrainLogic.showCompareDialog(getActivity(), msg);
        String xml;
        GetLeftSeatsRequest leftSeatsListQueryBase = new GetLeftSeatsRequest();
        // Without a cached train the request fields stay unset and are serialized as they are.
        if (trainCcdx != null) {
            leftSeatsListQueryBase.setCch(trainCcdx.getCch());
            leftSeatsListQueryBase.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
            leftSeatsListQueryBase.setCfzd(trainCcdx.getCfzd());
            leftSeatsListQueryBase.setDdzd(trainCcdx.getDdzd());
        }
        xml = leftSeatsListQueryBase.toXML();
        ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLeftSeats(xml), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String str) {
                // The reply can arrive after the hosting activity has closed; returning early
                // skips the dismiss and the activity start on a dead context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                compareDialog.dismiss();
                TrainListResponse response = PraseUtils.parseJson(str, TrainListResponse.class);
                if (response.isSuccess()) {
                    try {
                        // A missing or empty getCcjh list leaves the user on this screen with only
                        // the comparison dialog closed.
                        if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                            // Each returned entry gets the cached train's Cch and Lch, so the next
                            // screen sees the same values whatever the reply held.
                            for(TrainCcdx ccdx: response.getCcjh()){
                                ccdx.setCch(trainCcdx.getCch());
                                ccdx.setLch(trainCcdx.getLch());
                            }
                            Intent intent = new Intent(getActivity(), TrainListMakeUpTicketActivity.class);
                            intent.putExtra("SeatName",screenData);
                            intent.putExtra("TrainListResponse", response);
                            intent.putExtra("ArriveStation", trainCcdx.getDdzw());
                            intent.putExtra("TrainZwdx", TrainBookLogic.formatList(trainCcdx.getZwjh()));
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful reply shows its getRtp text as a toast.
                    ToastUtils.Toast_default(response.getRtp());
                }


                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // On a network failure only the comparison dialog is closed; nothing else is shown
                // here.
                compareDialog.dismiss();
            }
        });
    }
}
