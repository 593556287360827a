/*
 * Loads an order's insurance policies from the network and lists them under a header that expands
 * and collapses the list. onCreateView binds views, wires the toggle and attaches an empty
 * adapter; if an "OrderDetailInsuranceRequest" argument exists it starts refreshView. refreshView
 * sets the order type on the request, sends it through a ProgressDialog, and on a successful,
 * non-empty reply fills the adapter and forwards the list to the listener registered with
 * setInterface. An unsuccessful reply, an empty list or a network failure hides the whole fragment
 * view instead.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.adapter.GpOrderDetailInsuranceAdapter;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;

public class GpOrderDetailInsuranceFragment extends BaseFragment {
    /**
     * Receives the policy list after a successful load; while it is null, no one is notified and
     * the host removal step is skipped too.
     */
    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    private ListViewForScrollView listview;
    private GpOrderDetailInsuranceAdapter adapter;
    private ImageView img;
    private View line;
    private RelativeLayout top;
    private boolean isshow = false;
    /**
     * The value returned by canshow().
     */
    private boolean canshow = false;
    private ContentErrorLayout contentView;
    /**
     * The request last passed to refreshView, kept after its order type has been overwritten.
     */
    private OrderDetailInsuranceRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is a ContentErrorLayout, so hiding this single view removes the whole
        // section when loading fails.
        contentView = (ContentErrorLayout) inflater.inflate(R.layout.gporder_detail_insurance_fragment, container, false);
        listview = (ListViewForScrollView) contentView.findViewById(R.id.order_detail_insurance_fragment_listview);
        img = (ImageView) contentView.findViewById(R.id.passengerlineral_img);
        line = contentView.findViewById(R.id.line);
        top = (RelativeLayout) contentView.findViewById(R.id.top);
        // The icon and the list visibility are restored from isshow; the divider line is shown and
        // hidden together with the list.
        if (isshow) {
            img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
            listview.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
            listview.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpOrderDetailInsuranceFragment.class);
                if (isshow) {
                    isshow = false;
                    img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
                    listview.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    isshow = true;
                    img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
                    listview.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        contentView.init(listview, 1);
        // The adapter starts with no data; the network reply fills it later through
        // adapter.refreshView.
        adapter = new GpOrderDetailInsuranceAdapter(getActivity(), null);
        listview.setAdapter(adapter);
        // Loading starts only when a non-null request was passed as an argument.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            OrderDetailInsuranceRequest request = (OrderDetailInsuranceRequest) bundle.getSerializable("OrderDetailInsuranceRequest");
            if (request != null) {
                refreshView(request);
            }
        }
        return contentView;
    }

    public void refreshView(OrderDetailInsuranceRequest request) {
        if (request != null) {
            // The caller's request object is changed in place: its order type is always set to
            // "01001" before it is sent.
            request.setDdlx("01001");
            this.request = request;
            ProgressDialog dialog = new ProgressDialog(getActivity(), true);
            // The request is serialized with toXML and sent through COMM_B2C_OrdergetInsurance for
            // the app's current travel type, with the progress dialog running the call.
            dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    OrderDetailInsuranceResponse orderDetailInsuranceResponse = PraseUtils.parseJson(result, OrderDetailInsuranceResponse.class);
                    if (orderDetailInsuranceResponse.isSuccess()) {
                        // Both a null list and an empty list count as nothing to show and hide the
                        // view.
                        if (orderDetailInsuranceResponse.getBxjh() != null && !orderDetailInsuranceResponse.getBxjh().isEmpty()) {
                            adapter.refreshView(orderDetailInsuranceResponse.getBxjh());

                            // The listener is notified only after the adapter has been filled.
                            if (orderDetailInsuranceInter != null) {
                                orderDetailInsuranceInter.refreshInsuranceData(orderDetailInsuranceResponse.getBxjh());
                                // When the host is the flight order detail activity and its
                                // insuranceFragment is set, removeinsurance is called after the
                                // listener has received the data.
                                if (getActivity() instanceof GPFlightOrderDetailActivity) {
                                    GPFlightOrderDetailActivity activity = (GPFlightOrderDetailActivity) getActivity();
                                    if (activity.insuranceFragment != null) {
                                        ((GPFlightOrderDetailActivity) getActivity()).removeinsurance();
                                    }
                                }
                            }
                        } else {
                            contentView.setVisibility(View.GONE);
                        }

                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    // Nothing is passed back to the dialog after handling a reply.
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String message, ProgressDialog dialog) {
                    // A network failure is handled like an empty reply: the section is hidden and
                    // no error is shown.
                    contentView.setVisibility(View.GONE);
                }
            });

    }
}

public boolean canshow(){
    return canshow;
}

/**
 * Register the listener before the reply arrives; a listener set later does not receive data
 * already loaded.
 */
public void setInterface(OrderDetailInsuranceInter orderDetailInsuranceInter){
    this.orderDetailInsuranceInter=orderDetailInsuranceInter;
}

}
