/*
 * Loads and shows the pricing rules for one car choice: a header with the car image and a name
 * caption, above a list of rules. onViewCreated wires up the adapter and the error layout and
 * builds one valuation request from four Intent extras of the host activity. It then registers a
 * retry that reruns getValuationList and makes the first call. Each call parses the JSON reply
 * into the response field, and refreshView reads that field, so refreshView must run only after a
 * successful parse. Retries reuse the same request object.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentCarPriceRuleAdapter;
import cn.fenritor.android.rentcar.request.RentCarGetValuationListRequest;
import cn.fenritor.android.rentcar.response.RentCarGetValuationListResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 价格规则 费用描述
 */
public class RentCarPriceRuleFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_price_rule_fragment_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.rent_car_price_rule_fragment_success_layout)
    LinearLayout success_layout;
    @ViewInject(R.id.rent_car_price_rule_fragment_car_img)
    ImageView car_img;
    @ViewInject(R.id.rent_car_price_rule_fragment_car_type)
    TextView car_type;
    @ViewInject(R.id.rent_car_price_rule_fragment_listview)
    ListView listView;
    /**
     * The four extras are copied into the request; a missing extra leaves the matching request
     * field null.
     */
    private String gyshbh;
    private String cplxbh;
    private String csid;
    private String cxzbh;
    RentCarPriceRuleAdapter adapter;
    RentCarGetValuationListRequest request;
    /**
     * Replaced by each network reply and read by refreshView.
     */
    RentCarGetValuationListResponse response;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_price_rule_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RentCarPriceRuleAdapter(getActivity());
        listView.setAdapter(adapter);
        // success_layout is handed to the error layout, which switches between it and the error
        // pages through setSuccessViewShow and setFailViewShowMesage below.
        errorLayout.init(success_layout,1);
        request = new RentCarGetValuationListRequest();
        //从Intent获取请求参数
        gyshbh = getActivity().getIntent().getStringExtra("gyshbh");
        cplxbh = getActivity().getIntent().getStringExtra("cplxbh");
        csid = getActivity().getIntent().getStringExtra("csid");
        cxzbh = getActivity().getIntent().getStringExtra("cxzbh");
        request.setGyshbh(gyshbh);
        request.setCplxbh(cplxbh);
        request.setCsid(csid);
        request.setCxzbh(cxzbh);
        // The retry button sends the same request again.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getValuationList();
            }
        });
        getValuationList();
    }

    /**
     * 获取计价规则列表
     */
    private void getValuationList() {
        // A ProgressDialog runs the call for the app's travel type, with the request serialized by
        // toXML, and its callbacks below handle the reply.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getValuationList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result,RentCarGetValuationListResponse.class);
                // The header is refreshed on every successful reply, even when the rule list is
                // empty and the no-data page is shown instead.
                if (response.isSuccess()) {
                    refreshView();
                    if (response.getJjgzjh() != null && !response.getJjgzjh().isEmpty()) {
                       errorLayout.setSuccessViewShow();
                       adapter.refreshData(response.getJjgzjh());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                    }
                }else{
                    // A reply marked unsuccessful shows the service error page together with the
                    // reply's rtp text.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                // Failures are split by connectivity. With a network, a system-exception page with
                // a refresh caption is shown; without one, a no-network page with an extra 去设置
                // button that calls CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
                }else{
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
                    errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }

            }
        });
    }

    /**
     * Builds the caption from up to three names and skips blank ones. X, Y and Z give "X - Y [Z]";
     * X alone gives "X"; a blank first name with Y present gives a caption that starts with " - ".
     */
    private void refreshView() {
        if(StringUtils.isNotBlank(response.getCxztp())){
            // The image is bound only when cxztp is not blank; the options come from
            // TravelLogic.getFailedImage with icon_car_price.
            ImageOptions options = TravelLogic.getFailedImage(0, 0, R.mipmap.icon_car_price);
            x.image().bind(car_img, response.getCxztp(), options);
        }
        StringBuffer ss = new StringBuffer();
        if(StringUtils.isNotBlank(response.getCplxmc())){
            ss.append(response.getCplxmc());
        }
        if(StringUtils.isNotBlank(response.getCxzmc())){
            ss.append(" - ");
            ss.append(response.getCxzmc());
        }
        if(StringUtils.isNotBlank(response.getCsmc())){
            ss.append(" [");
            ss.append(response.getCsmc());
            ss.append("]");
        }
        SetViewUtils.setView(car_type,ss.toString());
    }
}
