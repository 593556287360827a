/*
 * Fills the contact panel of a custom travel demand order from
 * GetCustomTravelDemandOrderDetailsResponse. Views are injected by xUtils in onCreateView, so
 * refreshView must come after it. The customization-type row is shown only when the app travel
 * type is "B2G". There, dzlx selects personal or company, and a company also shows its name from
 * gsmc. The contact name, phone and email are set for every app type.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelCustomMadeContactInfoFragment extends BaseFragment{
	
	@ViewInject(R.id.travel_custommade_contact_info_customized_type_layout)LinearLayout customized_type_layout;
	@ViewInject(R.id.travel_custommade_contact_info_customized_type)TextView customized_type;
	@ViewInject(R.id.travel_custommade_contact_info_relative_name)TextView relative_name;
	@ViewInject(R.id.travel_custommade_contact_info_relative_phone)TextView relative_phone;
	@ViewInject(R.id.travel_custommade_contact_info_relative_email)TextView relative_email;
	@ViewInject(R.id.travel_custommade_contact_info_relative_company_layout)LinearLayout relative_company_layout;
	@ViewInject(R.id.travel_custommade_contact_info_relative_company)TextView relative_company;
	
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.travel_custom_made_contact_info_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}
	public void refreshView(GetCustomTravelDemandOrderDetailsResponse response){
		// The app-wide travel type decides whether the customization-type row is shown.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(customized_type_layout, true);
			// dzlx "1" shows "个人" and hides the company row.
			if ("1".equals(response.getDzlx())) {
				SetViewUtils.setView(customized_type, "个人");
				SetViewUtils.setVisible(relative_company_layout, false);
			}else if ("2".equals(response.getDzlx())) {
				// dzlx "2" shows "公司" and shows the company row with gsmc.
				SetViewUtils.setView(customized_type, "公司");
				SetViewUtils.setVisible(relative_company_layout, true);
				SetViewUtils.setView(relative_company, response.getGsmc());
			}
		}else {
			// Outside B2G only the type row is hidden; the company row keeps whatever visibility
			// it had. Under B2G, a dzlx other than "1" or "2" likewise leaves both views
			// unchanged.
			SetViewUtils.setVisible(customized_type_layout, false);
		}
		// Contact fields are written regardless of the branch taken above.
		SetViewUtils.setView(relative_name, response.getLxr());
		SetViewUtils.setView(relative_phone, response.getSj());
		SetViewUtils.setView(relative_email, response.getEmail());
	}
}
