/*
 * Shows the service links of a travel order: trip details, team notice and a contract row that is
 * made visible once the server returns a contract address. onViewCreated routes clicks on all
 * three rows to this fragment's onClick and sends a contract-URL request for the host's IDNum; the
 * parsed reply is kept in the response field and decides the contract row's visibility. A click
 * opens either the contract activity for a result, passing both the reply and the order, or the H5
 * query activity with MODEL 2 or 3. The host activity must be TravelCommonOrderDetailsActivity,
 * since the click and request paths both cast to it.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelContractUrlActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.request.GetContractUrlRequest;
import cn.fenritor.android.travel.response.GetContractUrlResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelOrderDetailsServiceFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_service_travel_details_layout)
    LinearLayout travel_details_layout;
    @ViewInject(R.id.travel_service_team_notice_layout)
    LinearLayout team_notice_layout;
    @ViewInject(R.id.travel_service_contract_splite_line)
    View splite_line;
    @ViewInject(R.id.travel_service_contract_layout)
    LinearLayout contract_layout;
    /**
     * Contract reply, null until a request succeeds in parsing; onClick shadows this name with a
     * local holding the order, so it reads the reply as this.response.
     */
    private GetContractUrlResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_service_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        travel_details_layout.setOnClickListener(this);
        team_notice_layout.setOnClickListener(this);
        contract_layout.setOnClickListener(this);
        // A new contract request goes out each time the view is created.
        getContractUrl();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelOrderDetailsServiceFragment.class);
        Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
        // The order is read from the host at click time, so it reflects whatever the activity
        // holds then.
        TravelGetTripOrdersDetailResponse response = ((TravelCommonOrderDetailsActivity) getActivity()).response;
        switch (v.getId()) {

            case R.id.travel_service_contract_layout:
                Intent contractUrlIntent = new Intent(getActivity(), TravelContractUrlActivity.class);
                contractUrlIntent.putExtra("GetContractUrlResponse", this.response);
                contractUrlIntent.putExtra("TravelGetTripOrdersDetailResponse", response);
                // 245 is the request code for this launch.
                startActivityForResult(contractUrlIntent,245);
                break;
            case R.id.travel_service_travel_details_layout:
                intent.putExtra("MODEL", 2);
                // A null order still opens the page, just without XLBH; the team-notice case does
                // the same with TH.
                if (response != null) {
                    intent.putExtra("XLBH", response.getXlbn());
                }
                startActivity(intent);
                break;
            case R.id.travel_service_team_notice_layout:
                intent.putExtra("MODEL", 3);
                if (response != null) {
                    intent.putExtra("TH", response.getTddh());
                }
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void getContractUrl() {
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        GetContractUrlRequest request = new GetContractUrlRequest();
        // The request carries type "2" and the host's IDNum via setDdbh.
        request.setType("2");
        request.setDdbh(((TravelCommonOrderDetailsActivity)getActivity()).IDNum);
        new ProgressDialog(getActivity(), true).startNetWork(requestForJson.getContractUrl(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String jsonString) {
                // The parsed reply is kept in the field so the contract click can forward it;
                // onSuccess returns null.
                response = PraseUtils.parseJson(jsonString, GetContractUrlResponse.class);
                // Only a successful reply updates visibility; the failure callback is empty, so
                // the contract row keeps its current visibility.
                if (response.isSuccess()) {
                    refreshContractLayout();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {

            }
        });
    }

    public void refreshContractLayout() {
        // The line and the contract row are shown together only when a reply exists and its
        // getHtdz() is not blank; otherwise both are hidden.
        if(response!=null&&StringUtils.isNotBlank(response.getHtdz())){
            SetViewUtils.setVisible(splite_line, true);
            SetViewUtils.setVisible(contract_layout,true);
        }else {
            SetViewUtils.setVisible(splite_line, false);
            SetViewUtils.setVisible(contract_layout,false);
        }
    }
}
