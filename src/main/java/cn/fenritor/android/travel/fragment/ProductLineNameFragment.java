/*
 * Shows the route name and refund rules of the trip product held in TravelCache, and opens a
 * dialog with the full rule text when the icon is tapped. onCreateView injects the annotated
 * views, then initView reads the cached response into the response field. onViewCreated attaches
 * the click listener, which reads that same field when tapped.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FlightOrderEditServicesPromotDialog;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProductLineNameFragment extends BaseFragment {
    @ViewInject(R.id.product_line_name_tv)
    TextView lineName_tv;
    @ViewInject(R.id.refund_rule_lly)
    RelativeLayout refund_rule_lly;
    @ViewInject(R.id.refund_rule_content_tv)
    TextView rule_content_tv;
    @ViewInject(R.id.refund_rule_show_img)
    ImageView rule_show_img;
    GetTripProductDetailResponse response;
    FlightOrderEditServicesPromotDialog dialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.product_line_name_fragment,container,false);
        // Injection must run before initView, since the annotated fields stay null until
        // x.view().inject fills them.
        x.view().inject(this,view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        rule_show_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProductLineNameFragment.class);
                // A new dialog is built on every tap and kept in the field; it shows the same rule
                // text as the inline block, titled 退团规则.
                dialog=new FlightOrderEditServicesPromotDialog(getActivity());
                dialog.showDialog("退团规则",response.getTtgz());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With no cached response nothing is set and the layout keeps its defaults. The refund block
     * is shown with the rule text only when that text is non-blank, and hidden otherwise.
     */
    private void initView() {
        response= TravelCache.getInstance().response;
        if (response!=null){
            SetViewUtils.setView(lineName_tv, TravelLogic.formatRouteName(response.getXlmc()));
            if (StringUtils.isNotBlank(response.getTtgz())){
                SetViewUtils.setVisible(refund_rule_lly,true);
                SetViewUtils.setView(rule_content_tv,response.getTtgz());
            }else {
                SetViewUtils.setVisible(refund_rule_lly,false);
            }
        }
    }
}
