/*
 * Shows the route name, travel date and traveller counts of a booked trip order; the host passes
 * the order detail to refreshView after the view is created.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 度假出行信息显示
 */
public class TravelBookSuccessProductInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_book_success_product_travel_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travel_book_success_product_travel_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travel_book_success_product_route_name_tv)
    TextView route_name_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travel_book_success_product_info_fragment,container,false);
        // refreshView relies on these injected fields, so it must not be called before
        // onCreateView.
        x.view().inject(this,view);
        return view;
    }

    public void refreshView(TravelGetTripOrdersDetailResponse response){
        SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));
        SetViewUtils.setView(date_tv, response.getCyrq());
        StringBuffer buffer=new StringBuffer();
        // Prefers the per-type visitor list: each entry becomes its count followed by its type
        // name, with three spaces between entries, so entries of 2 成人 and 1 儿童 give "2成人   1儿童".
        // With a null or empty list it falls back to the adult and child counts with fixed labels.
        if (response.getLkjgjh()!=null&&!response.getLkjgjh().isEmpty()){
            for (int i = 0; i <response.getLkjgjh().size() ; i++) {
                TravelVisitorType type=response.getLkjgjh().get(i);
                buffer.append(type.getLkrs());
                buffer.append(type.getLxmc());
                if (i!=response.getLkjgjh().size()-1){
                    buffer.append("   ");
                }
            }
            SetViewUtils.setView(number_tv,buffer.toString());
        }else {
            SetViewUtils.setView(number_tv,response.getCrrs()+"成人   "+response.getEtrs()+"儿童");
        }

    }
}
