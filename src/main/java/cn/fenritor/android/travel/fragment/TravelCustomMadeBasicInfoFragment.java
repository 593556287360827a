/*
 * Fills the basic-information panel of a custom travel demand order. onCreateView inflates the
 * layout and lets xUtils inject the annotated TextViews. refreshView then copies departure and
 * arrival names, date range, days, traveller count and budget from the response. refreshView needs
 * onCreateView to have run first, because the fields stay null until injection.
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
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelCustomMadeBasicInfoFragment extends BaseFragment{
	
	@ViewInject(R.id.travel_custom_made_basic_info_leavecity_tv)TextView leavecity_tv;
	@ViewInject(R.id.travel_custom_made_basic_info_arrivecity_tv)TextView arrivecity_tv;
	@ViewInject(R.id.travel_custom_made_basic_info_start_date)TextView start_date;
	@ViewInject(R.id.travel_custom_made_basic_info_travel_days)TextView travel_days;
	@ViewInject(R.id.travel_custom_made_basic_info_travel_number)TextView travel_number;
	@ViewInject(R.id.travel_custom_made_basic_info_price_title)TextView price_title;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.travel_custom_made_basic_info_fragment, container,false);
		// Populates every @ViewInject field from the inflated view.
		x.view().inject(this, view);
		return view;
	}
	
	public void refreshView(GetCustomTravelDemandOrderDetailsResponse response){
		SetViewUtils.setView(leavecity_tv, response.getCfmc());
		SetViewUtils.setView(arrivecity_tv, response.getMdmc());
		// The date range is shown as "cfrqs-cfrqz".
		SetViewUtils.setView(start_date, response.getCfrqs()+"-"+response.getCfrqz());
		SetViewUtils.setView(travel_days, response.getCyts()+"天");
		SetViewUtils.setView(travel_number, response.getCyrs()+"人");
		// The budget reads "不限" when each end is blank or parses to zero. For example, fyyss "0"
		// with fyysz "" gives "不限", while "1000" and "3000" give "1000-3000". A non-blank end that
		// is not a number makes parseDouble throw.
		if ((StringUtils.isBlank(response.getFyyss()) || Double.parseDouble(response.getFyyss()) == 0) && (StringUtils.isBlank(response.getFyysz()) || Double.parseDouble(response.getFyysz()) == 0)) {
			SetViewUtils.setView(price_title, "不限");
		}else {
			SetViewUtils.setView(price_title, response.getFyyss()+"-"+response.getFyysz());
		}
	}
}
