/*
 * Loads and shows a side-by-side comparison of two products whose ids arrive as the "fxlbh" and
 * "sxlbh" extras of the host activity's intent. onViewCreated builds a request from those extras
 * and calls refreshData, which sends it through a ProgressDialog. The success callback stores the
 * parsed response in a field. If the response reports success, refreshView copies each field of
 * getFxldx() into a "first_" TextView and the same field of getSxldx() into the matching "second_"
 * one. onClick reads the same stored response: it writes the tapped side's getXlbh() into
 * TravelCache and then opens the attractions details activity. Until a response holding that
 * side's entity is stored, a tap only runs the analytics calls.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.entity.ProductContrastEntity;
import cn.fenritor.android.travel.request.TravelGetTripProductContrastDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripProductContrastDetailResponse;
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
public class TravelProductContrastDetailsDataFragment extends BaseFragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // xUtils binds the views annotated with @ViewInject here, so every TextView field stays
        // null until onCreateView has run, and all code below relies on it.
        View view = inflater.inflate(R.layout.travel_product_contrast_details_data_fragmnet, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list screen's bottom button fragment writes these extras from the first two chosen
        // ids; getStringExtra gives null for a missing extra, and that null goes into the request.
        Intent intent = getActivity().getIntent();
        String fxlbh = intent.getStringExtra("fxlbh");
        String sxlbh = intent.getStringExtra("sxlbh");
        // The request must be stored in the field before refreshData runs, because refreshData
        // reads it when it serializes with toXML.
        request = new TravelGetTripProductContrastDetailRequest();
        request.setFxlbh(fxlbh);
        request.setSxlbh(sxlbh);
        refreshData();

        // Listeners are attached after the request is sent, so a tap can arrive while response is
        // still null; onClick handles that case before reading anything.
        first_xlmc.setOnClickListener(this);
        second_xlmc.setOnClickListener(this);
    }
    /**
     * Built once in onViewCreated and read by refreshData.
     */
    TravelGetTripProductContrastDetailRequest request;
    /**
     * Null until the first parse in onSuccess; refreshView and onClick both read it.
     */
    TravelGetTripProductContrastDetailResponse response;
    /**
     * Each pair of fields below is one row of the comparison: the "first_" view shows a getter of
     * getFxldx() and the "second_" view shows the same getter of getSxldx().
     */
    @ViewInject(R.id.travel_product_contrast_details_first_xlmc)
    TextView first_xlmc;
    @ViewInject(R.id.travel_product_contrast_details_second_xlmc)
    TextView second_xlmc;
    @ViewInject(R.id.travel_product_contrast_details_first_cfcsmc)
    TextView first_cfcsmc;
    @ViewInject(R.id.travel_product_contrast_details_second_cfcsmc)
    TextView second_cfcsmc;
    @ViewInject(R.id.travel_product_contrast_details_first_cfbq)
    TextView first_cfbq;
    @ViewInject(R.id.travel_product_contrast_details_second_cfbq)
    TextView second_cfbq;
    @ViewInject(R.id.travel_product_contrast_details_first_crjg)
    TextView first_crjg;
    @ViewInject(R.id.travel_product_contrast_details_second_crjg)
    TextView second_crjg;
    @ViewInject(R.id.travel_product_contrast_details_first_rjjg)
    TextView first_rjjg;
    @ViewInject(R.id.travel_product_contrast_details_second_rjjg)
    TextView second_rjjg;
    @ViewInject(R.id.travel_product_contrast_details_first_ts)
    TextView first_ts;
    @ViewInject(R.id.travel_product_contrast_details_second_ts)
    TextView second_ts;
    @ViewInject(R.id.travel_product_contrast_details_first_xlzp)
    TextView first_xlzp;
    @ViewInject(R.id.travel_product_contrast_details_second_xlzp)
    TextView second_xlzp;
    @ViewInject(R.id.travel_product_contrast_details_first_dprs)
    TextView first_dprs;
    @ViewInject(R.id.travel_product_contrast_details_second_dprs)
    TextView second_dprs;
    @ViewInject(R.id.travel_product_contrast_details_first_xlts)
    TextView first_xlts;
    @ViewInject(R.id.travel_product_contrast_details_second_xlts)
    TextView second_xlts;
    @ViewInject(R.id.travel_product_contrast_details_first_fybh)
    TextView first_fybh;
    @ViewInject(R.id.travel_product_contrast_details_second_fybh)
    TextView second_fybh;
    @ViewInject(R.id.travel_product_contrast_details_first_zlfy)
    TextView first_zlfy;
    @ViewInject(R.id.travel_product_contrast_details_second_zlfy)
    TextView second_zlfy;
    @ViewInject(R.id.travel_product_contrast_details_first_jtfs)
    TextView first_jtfs;
    @ViewInject(R.id.travel_product_contrast_details_second_jtfs)
    TextView second_jtfs;
    @ViewInject(R.id.travel_product_contrast_details_first_ydxz)
    TextView first_ydxz;
    @ViewInject(R.id.travel_product_contrast_details_second_ydxz)
    TextView second_ydxz;

    private void refreshData()
    {
        // Each call creates a new ProgressDialog; startNetWork runs the request and reports back
        // to the callback below.
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductContrastDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The field is replaced even when isSuccess is false; in that case the views stay
                // as they were, but onClick still sees the new response and its entities.
                response = PraseUtils.parseJson(result,TravelGetTripProductContrastDetailResponse.class);
                if(response.isSuccess())
                {
                    refreshView();

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String strMsg, ProgressDialog dialog) {

            }
        });
    }

    private void refreshView()
    {
        // refreshView is only called from onSuccess, after isSuccess returned true.
        ProductContrastEntity firstEntity = response.getFxldx();
        ProductContrastEntity secondEntity = response.getSxldx();
        SetViewUtils.setView(first_xlmc,firstEntity.getXlmc());
        SetViewUtils.setView(second_xlmc,secondEntity.getXlmc());
        SetViewUtils.setView(first_cfcsmc,firstEntity.getCfcs());
        SetViewUtils.setView(second_cfcsmc,secondEntity.getCfcs());
        SetViewUtils.setView(first_cfbq,firstEntity.getLybq());
        SetViewUtils.setView(second_cfbq,secondEntity.getLybq());
        // Prices are shown only when both sides have a non-blank getJg(). If either is blank, all
        // six price and getTs() views are cleared together, so neither column shows a price while
        // the other has none.
        if(!StringUtils.isBlank(firstEntity.getJg())&&!StringUtils.isBlank(secondEntity.getJg()))
        {
            double firstJg = Double.parseDouble(firstEntity.getJg());
            double secondJg = Double.parseDouble(secondEntity.getJg());
            SetViewUtils.setView(first_crjg,"¥"+ FormatUtils.formatPrice(firstJg));
            SetViewUtils.setView(second_crjg,"¥"+FormatUtils.formatPrice(secondJg));
            // The price per getTs() also needs both getTs() values. For example, getJg() "3000"
            // and getTs() "5" give firstJg 3000.0 and firstTs 5, so first_rjjg shows "¥" followed
            // by FormatUtils.formatPrice(600.0).
            if(!StringUtils.isBlank(firstEntity.getTs())&&!StringUtils.isBlank(secondEntity.getTs()))
            {
                int firstTs = Integer.parseInt(firstEntity.getTs());
                int secondTs = Integer.parseInt(secondEntity.getTs());
                // firstJg is a double, so this division is floating-point and keeps fractions;
                // 1000.0 / 3 gives about 333.33 before formatting.
                SetViewUtils.setView(first_rjjg,"¥"+FormatUtils.formatPrice(firstJg/firstTs));
                SetViewUtils.setView(second_rjjg,"¥"+FormatUtils.formatPrice(secondJg/secondTs));
                SetViewUtils.setView(first_ts,""+firstTs);
                SetViewUtils.setView(second_ts,""+secondTs);
            }else
            {
                // In this branch the total prices stay on screen, but the per-getTs() prices and
                // the getTs() views are blanked for both sides.
                SetViewUtils.setView(first_rjjg,"");
                SetViewUtils.setView(second_rjjg,"");
                SetViewUtils.setView(first_ts,"");
                SetViewUtils.setView(second_ts,"");
            }
        }else
        {
            SetViewUtils.setView(first_crjg,"");
            SetViewUtils.setView(second_crjg,"");
            SetViewUtils.setView(first_rjjg,"");
            SetViewUtils.setView(second_rjjg,"");
            SetViewUtils.setView(first_ts,"");
            SetViewUtils.setView(second_ts,"");
        }

        // These rows are copied straight from the entities without parsing; SetViewUtils.setView
        // receives whatever string each getter returns.
        SetViewUtils.setView(first_xlzp,firstEntity.getPf());
        SetViewUtils.setView(second_xlzp,secondEntity.getPf());
        SetViewUtils.setView(first_dprs,firstEntity.getDprs());
        SetViewUtils.setView(second_dprs,secondEntity.getDprs());
        SetViewUtils.setView(first_xlts,firstEntity.getXlts());
        SetViewUtils.setView(second_xlts,secondEntity.getXlts());
        SetViewUtils.setView(first_fybh,firstEntity.getFysm());
        SetViewUtils.setView(second_fybh,secondEntity.getFysm());
        SetViewUtils.setView(first_zlfy,firstEntity.getZlfy());
        SetViewUtils.setView(second_zlfy,secondEntity.getZlfy());
        SetViewUtils.setView(first_jtfs,firstEntity.getJtgj());
        SetViewUtils.setView(second_jtfs,secondEntity.getJtgj());
        SetViewUtils.setView(first_ydxz,firstEntity.getYdxz());
        SetViewUtils.setView(second_ydxz,secondEntity.getYdxz());

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelProductContrastDetailsDataFragment.class);
        // The ternary picks which entity to check: a tap on first_xlmc checks getFxldx(), and a
        // tap on any other view checks getSxldx(). If response or that entity is null, the method
        // returns before it touches TravelCache or starts an activity.
        if (response == null || (v.getId() == R.id.travel_product_contrast_details_first_xlmc
                ? response.getFxldx() : response.getSxldx()) == null)
        {
            // Both tracking calls must run on every exit path, so they are repeated here ahead of
            // the early return.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
            return;
        }
        switch (v.getId())
        {
            case R.id.travel_product_contrast_details_first_xlmc:
                // The intent below carries no extras. The chosen getXlbh() is left in the
                // routeNumber field of the TravelCache singleton, and it is written before
                // startActivity.
                TravelCache.getInstance().routeNumber = response.getFxldx().getXlbh();
                break;
            case R.id.travel_product_contrast_details_second_xlmc:
                TravelCache.getInstance().routeNumber = response.getSxldx().getXlbh();
                break;
        }
        // The details activity starts for any click routed here whose route is loaded, after the
        // cache is set by the matching case.
        Intent intent = new Intent(getActivity(), TravelAttractionsDetailsActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
