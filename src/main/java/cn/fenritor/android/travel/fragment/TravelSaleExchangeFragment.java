package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelSaleExchangeListActivity;
import cn.fenritor.android.travel.adapter.RecommendGridviewAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows a grid of recommended products and an arrow that opens TravelSaleExchangeListActivity. The
 * grid's adapter is created in onCreateView and left empty until a caller passes a product list to
 * refreshView.
 */
public class TravelSaleExchangeFragment extends BaseFragment {

    ScrollViewForGridView gridView;
    @ViewInject(R.id.travel_sale_exchange_arrow_right)
    ImageView arrow_right;

    RecommendGridviewAdapter adapter;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_sale_exchange_fragment,container,false);

        x.view().inject(this,view);

        // The grid is looked up by hand rather than injected. The adapter is created here, so
        // refreshView can only be used after onCreateView has run.
        gridView = (ScrollViewForGridView) view.findViewById(R.id.travel_sale_exchange_grid_view);
        adapter = new RecommendGridviewAdapter(getActivity());
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arrow_right.setOnClickListener(new View.OnClickListener() { //点击跳转淘汇专区
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // MethodInfo enter and end wrap the whole click. The Sensors click is tracked
                // after the activity has been started.
                MethodInfo.onClickEventEnter(v, TravelSaleExchangeFragment.class);
                Intent intent = new Intent(getActivity(),TravelSaleExchangeListActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 刷新
     * @param productList
     */
    public void refreshView(ArrayList<ProductInfo> productList) {
        // The list is handed straight to the adapter, which decides how to redraw the grid.
        adapter.refreshData(productList);
    }
}
