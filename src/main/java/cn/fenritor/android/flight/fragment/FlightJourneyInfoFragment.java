/*
 * Inflates the journey-info layout, binds its views by annotation and starts it hidden; after each
 * change isshow records whether the root view is really on screen. refreshFragmentData only ever
 * hides the view, on a null response, and then re-syncs isshow. A helper fills the title and
 * content of one row inside a given item view and toggles that row's divider.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightJourneyInfoFragment extends BaseFragment {
	/**
	 * Root of the inflated layout; refreshIsViewShow and refreshFragmentData dereference it, so
	 * neither may run before onCreateView.
	 */
	private View allview;
	@ViewInject(R.id.flightjourneyinfo_addlineral)
	LinearLayout info_addlineral;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightjourneyinfofragment, container, false);
		// Injection has to follow inflation so info_addlineral is looked up inside allview.
		x.view().inject(this, allview);
		allview.setVisibility(View.GONE);
		refreshIsViewShow();
		return allview;
	}
	
	private void refreshIsViewShow() {
		// isShown() is false whenever this view or any ancestor is not VISIBLE, so right after
		// setVisibility(GONE) this stores false.
		isshow = allview.isShown();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse) {
		// A null response hides the section; a non-null one leaves the visibility as it was.
		if(goresponse==null) {
			allview.setVisibility(View.GONE);
		}
		refreshIsViewShow();
		
	}

	/**
	 * 展示航程信息中的单个数据项
	 */
	@SuppressWarnings("unused")
	private void initJourneyInfoViewShow(String title, String content,
			boolean dlivider, View infoview) {
		TextView orderdetail_layout_title = (TextView) infoview
				.findViewById(R.id.orderdetail_layout_title);
		TextView orderdetail_layout_content = (TextView) infoview
				.findViewById(R.id.orderdetail_layout_content);
		View infodlivider = infoview
				.findViewById(R.id.orderdetail_layout_dlivider);
		SetViewUtils.setView(orderdetail_layout_title, title);
		SetViewUtils.setView(orderdetail_layout_content, content);
		// GONE also drops the divider's space from the layout, unlike INVISIBLE.
		if (dlivider) {
			infodlivider.setVisibility(View.VISIBLE);
		} else {
			infodlivider.setVisibility(View.GONE);
		}
	}

}
