/*
 * Shows a list of notices as title and content rows in one LinearLayout, and hides the whole
 * fragment view when the list is null or empty. refreshViewShow keeps the list it is given, so if
 * it is called before the view exists, onViewCreated replays the list once xUtils has injected
 * ydtslineral.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelYdxzInfoFragment extends BaseFragment {

	/**
	 * Filled in by xUtils during onCreateView. It is null before then.
	 */
	@ViewInject(R.id.hotelydxzinfofragment_layout_ydtslineral)LinearLayout ydtslineral;
	private View allview;
	private List<FlightDialogNoticeInfo> noticeInfos;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.hotelydxzinfofragment_layout, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Replays a list that was handed over before the view was built.
		if(noticeInfos!=null&&!noticeInfos.isEmpty()){
			refreshViewShow(noticeInfos);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshViewShow(List<FlightDialogNoticeInfo> noticeInfos){
		this.noticeInfos = noticeInfos;
		// Before onCreateView, ydtslineral and allview are null, so the resulting exception is
		// caught and only the stored list survives.
		try {
			// Clearing old rows first means repeated calls replace the list rather than append to
			// it.
			ydtslineral.removeAllViews();
			if(noticeInfos!=null&&!noticeInfos.isEmpty()){
				allview.setVisibility(View.VISIBLE);
				for (int i = 0; i < noticeInfos.size(); i++) {
					FlightDialogNoticeInfo info = noticeInfos.get(i);
					addChildydxzView(info.getTitle(),info.getContent());
				}
			}else{
				allview.setVisibility(View.GONE);
			}
		}catch (Exception e){}
	}

	private void addChildydxzView(String title, String value) {
		// The row is inflated without a parent, so it gets default layout parameters when added.
		View ydxzItemview = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
		TextView ydxz_title = (TextView) ydxzItemview.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
		TextView ydxz_value = (TextView) ydxzItemview.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
		SetViewUtils.setView(ydxz_title, title);
		SetViewUtils.setView(ydxz_value, value);
		ydtslineral.addView(ydxzItemview);
	}

}
