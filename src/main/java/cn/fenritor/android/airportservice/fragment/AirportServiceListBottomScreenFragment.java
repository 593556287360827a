/*
 * Drives the bottom bar of the airport service list. One button opens the filter screen with the
 * current query. The other sorts the shown products by price and switches direction on each tap.
 * Both actions reach the list through the host AirportServiceListActivity, so the fragment must be
 * hosted by that activity type. The sort direction is held in tag; recoveryPriceSortDefaultShow
 * resets it, and the data fragment sets the filter mark through setScreenSignIsShow before each
 * query.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceScreenActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class AirportServiceListBottomScreenFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.airport_service_list_bottom_screen_sign)
    ImageView screen_sign;
    @ViewInject(R.id.airport_service_list_bottom_screen_lly)
    LinearLayout screen_lly;
    @ViewInject(R.id.airport_service_list_bottom_sort_lly)
    LinearLayout sort_lly;
    @ViewInject(R.id.airport_service_list_bottom_sort_tv)
    TextView sort_tv;
    int tag= 1;//1为从小到大;2为从大到小;
    /**
     * Request code for the filter screen launch, so the result coming back from that screen can be
     * told apart from other results.
     */
    private final int TUMP_SCREEN=151;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_list_bottom_screen_fragment, container, false);
        x.view().inject(AirportServiceListBottomScreenFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        screen_lly.setOnClickListener(this);
        sort_lly.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,AirportServiceListBottomScreenFragment.class);
        switch (v.getId()){
            case R.id.airport_service_list_bottom_screen_lly:
                Intent screen_intent = new Intent(getActivity(),AirportServiceScreenActivity.class);
                // Passes the data fragment's live request, so the filter screen opens with the
                // conditions already applied. The cast throws if the host is any other activity.
                screen_intent.putExtra("GetAirSerProductRequest",((AirportServiceListActivity)getActivity()).listDataFragment.getRequest());
                startActivityForResult(screen_intent,TUMP_SCREEN);
                break;
            case R.id.airport_service_list_bottom_sort_lly:
                // The price_color tint marks the sort as active until recoveryPriceSortDefaultShow
                // sets the text back to white.
                sort_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.price_color));
                // The sort uses tag before it flips, and the label set below describes that same
                // tag. First tap: sort with 1, label low-to-high, tag becomes 2. Second tap: sort
                // with 2, label high-to-low, tag becomes 1.
                SortUtils.sortAirSerDataByPrice(((AirportServiceListActivity)getActivity()).getAirSerProducts(),tag);

                if(1==tag){
                    SetViewUtils.setView(sort_tv,"价格从低到高");
                    tag=2;
                }else if(2==tag){
                    SetViewUtils.setView(sort_tv,"价格从高到低");
                    tag=1;
                }

                ((AirportServiceListActivity)getActivity()).refreshAdapter();
                break;
        }
        // Tracking runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    public void setScreenSignIsShow(boolean isSelect) {
        SetViewUtils.setVisible(screen_sign,isSelect);
    }

    /**
     * 恢复默认按价格排序
     */
    public void recoveryPriceSortDefaultShow(){
        // Sets tag back to 1, so the next tap sorts from low to high again.
        tag=1;
        SetViewUtils.setView(sort_tv,"按价格排序");
        sort_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }
}
