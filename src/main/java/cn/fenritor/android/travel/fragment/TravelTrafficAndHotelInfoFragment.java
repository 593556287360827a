/*
 * Inflates the traffic and hotel information layout and binds its outbound, return and hotel views
 * through xUtils injection. No method here writes to those views, so their content comes from the
 * layout or from code that reaches the package-visible fields.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelTrafficAndHotelInfoFragment extends BaseFragment
{
    @ViewInject(R.id.travel_traffic_go_info_tv)
    TextView go_info_tv;
    @ViewInject(R.id.travel_traffic_back_info_tv)
    TextView back_info_tv;
    @ViewInject(R.id.travel_hotel_info_img)
    ImageView hotel_img;
    @ViewInject(R.id.travel_hotel_info_name_tv)
    TextView hotel_name_tv;
    @ViewInject(R.id.travel_hotel_info_details_tv)
    TextView hotel_details_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.travel_traffic_and_hotel_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }
}
