/*
 * Fills the header of an attraction detail screen from a trip product detail response: the route
 * name, the schedule text, a formatted price and, when present, theme tags in a flow layout.
 * onCreateView inflates the layout and lets xUtils inject the annotated views, so initView can
 * only run after the view exists. The route name as shown is also written to the shared
 * TravelCache singleton.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点详情界面，头部总览页面
 */
public class AttractionsBriefIntroductionFragment extends BaseFragment {

	@ViewInject(R.id.attractions_brief_introduction_titel)
	TextView title_tv;
	@ViewInject(R.id.attractions_brief_introduction_schedule_content)
	TextView schedule_tv;
	@ViewInject(R.id.attractions_brief_introduction_price_tv)
	TextView price_tv;
	@ViewInject(R.id.travel_attractions_details_flowlayout)
	FlowLayout flowLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.attractions_brief_introduction_fragment, container,
				false);
		// Fills the four @ViewInject fields from the inflated view. Until this runs they are null,
		// and initView would fail on them.
		x.view().inject(this, view);

		return view;
	}

	public void initView(GetTripProductDetailResponse response) {
		SetViewUtils.setView(title_tv,
				TravelLogic.formatRouteName(response.getXlmc()));
		SetViewUtils.setView(schedule_tv, response.getLybq());
		SetViewUtils.setView(price_tv,
				FormatUtils.formatPrice(response.getZdjg()));
		String ztmc = response.getZtmc();
		// A blank or null theme string hides the tag area, so no empty layout is left on screen.
		if (StringUtils.isNotBlank(ztmc)) {
			//显示添加产品主题标签
			SetViewUtils.setVisible(flowLayout, true);
			TravelLogic.addFlowLayoutView(flowLayout,
					R.layout.travel_product_theme_text_style,
					ztmc,
					getActivity());
		} else {
			SetViewUtils.setVisible(flowLayout,false);
		}

		// Reads the title back from the TextView, so the cache holds the formatted route name as
		// displayed, not the raw xlmc value from the response.
		TravelCache.getInstance().productLineName = title_tv.getText()
				.toString();
	}
}
