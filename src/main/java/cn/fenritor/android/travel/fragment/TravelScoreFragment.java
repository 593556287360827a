/*
 * Shows a travel product's summary panel with an average score, a traveller count and a praise
 * rate, each filled in by refreshView. onCreateView inflates the layout and injects the view
 * fields. onViewCreated then uses the type given at construction to decide whether a tap on the
 * whole panel opens the comment list. refreshView reads the injected views, so it must be called
 * only after onCreateView has run; until then those fields are null.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelScoreFragment extends BaseFragment
{
	@ViewInject(R.id.travel_score_fragment_comprehensive_score_tv)
	TextView comprehensive_score_tv;
	@ViewInject(R.id.travel_score_fragment_comprehensive_score_suffix)
	TextView score_suffix;
	@ViewInject(R.id.travel_score_fragment_comprehensive_travel_number_suffix)
	TextView travel_number_suffix;
	@ViewInject(R.id.travel_score_fragment_travel_number_tv)
	TextView travel_number_tv;
	@ViewInject(R.id.travel_score_fragment_praise_rate_tv)
	TextView praise_rate_tv;
	@ViewInject(R.id.travel_score_fragment_arrow_right)
	ImageView arrow_right;
	/**
	 * Read in onViewCreated: 0 shows the arrow and makes the panel tappable, 1 hides the arrow and
	 * disables clicks, and any other value keeps the layout's defaults. The no-argument
	 * constructor leaves it at 0, so a rebuilt fragment comes back tappable.
	 */
	int type;

	// The system rebuilds the fragment through this one, e.g. when the app comes back after it
	// was ended in the background.
	public TravelScoreFragment()
	{
	}

	/**
	 * type是初始化该Fragment 设定其将要处于的状态 为0的时候是可以点击的（按钮激活，点击可以进行点评）
	 *        为1的时候是不可点击的（按钮未激活，不相应点击事件）
	 * */
	public TravelScoreFragment(int type)
	{
		this.type = type;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.travel_score_fragment, container, false);
		// Binds the @ViewInject fields to views in this layout; both the click setup and
		// refreshView depend on them being non-null.
		x.view().inject(this,view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if(type==0)
		{
			arrow_right.setVisibility(View.VISIBLE);
			view.setClickable(true);
			// The listener sits on the fragment's root view, so a tap anywhere on the panel opens
			// the comment list.
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				@SensorsDataInstrumented
				public void onClick(View v)
				{
					MethodInfo.onClickEventEnter(v, TravelScoreFragment.class);
					// The Intent carries no extras; only the target activity class is given.
					startActivity(new Intent(getActivity(), TravelCommentListActivity.class));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else if(1==type)
		{
			arrow_right.setVisibility(View.GONE);
			view.setClickable(false);
		}
	}
	/**刷新综合评分模块*/
	public void refreshView(String avgScore,String commentNum,String praiseRate)
	{
		// All three values follow the same pattern. A value that StringUtils.isNotBlank accepts
		// (not null, empty or whitespace) is shown in a highlight colour with its suffix.
		// Otherwise the view gets the no-data colour and a fixed placeholder text. For example,
		// avgScore "4.8" is shown as "4.8" in the price colour, while " " shows the placeholder.
		if(StringUtils.isNotBlank(avgScore))
		{
			SetViewUtils.setTextColor(getActivity(), comprehensive_score_tv, R.color.price_color);
			SetViewUtils.setView(comprehensive_score_tv, avgScore);
			SetViewUtils.setView(score_suffix,"分点评");
		}else
		{
			SetViewUtils.setTextColor(getActivity(), comprehensive_score_tv, R.color.no_data_default);
			SetViewUtils.setView(comprehensive_score_tv, "暂无评分");
		}
		if(StringUtils.isNotBlank(commentNum))
		{
			SetViewUtils.setTextColor(getActivity(), travel_number_tv, R.color.price_color);
			SetViewUtils.setView(travel_number_tv, commentNum);
			SetViewUtils.setView(travel_number_suffix, "人出游");
		}else
		{
			SetViewUtils.setTextColor(getActivity(), travel_number_tv, R.color.no_data_default);
			SetViewUtils.setView(travel_number_tv, "暂无人员出游");
		}
		if(StringUtils.isNotBlank(praiseRate))
		{
			SetViewUtils.setTextColor(getActivity(), praise_rate_tv, R.color.good_score);
			// The rate string is appended unchanged after a fixed label, so "95%" appears directly
			// after that label.
			SetViewUtils.setView(praise_rate_tv, "好评率"+praiseRate);
		}else
		{
			SetViewUtils.setTextColor(getActivity(), praise_rate_tv, R.color.no_data_default);
			SetViewUtils.setView(praise_rate_tv,"暂无好评率");
		}
	}
}
