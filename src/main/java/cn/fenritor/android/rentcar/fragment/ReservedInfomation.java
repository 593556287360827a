/*
 * Shows the booked trip's supplier and car class, time of use, departure and destination from an
 * order detail response. The TextViews are looked up in onActivityCreated, so resreshViewData must
 * be called after that, or its fields are still null.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

public class ReservedInfomation extends BaseFragment {

	private TextView tv_pingtai;
	private TextView tv_yongcheshijian;
	private TextView tv_chufadidian;
	private TextView tv_daodadidian;
	private View view;


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated root is kept so onActivityCreated can look up the child views in it.
		view = inflater.inflate(R.layout.fragment_infomaction, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		tv_pingtai = (TextView) view.findViewById(R.id.tv_pingtai);
		tv_yongcheshijian = (TextView) view.findViewById(R.id.tv_yongcheshijian);
		tv_chufadidian = (TextView) view.findViewById(R.id.tv_chufadidian);
		tv_daodadidian = (TextView) view.findViewById(R.id.tv_daodadidian);

	}

	public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
		// Supplier name and car class name share one line, joined by " | ".
		SetViewUtils.setView(tv_pingtai, response.getGysmc() + " | " + response.getCxzmc());
		// Formats Ycsj with the "yyyy-MM-dd HH:mm" pattern and the same flags the booking screen
		// uses for its time.
		SetViewUtils.setView(tv_yongcheshijian, FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
		SetViewUtils.setView(tv_chufadidian, response.getCfdmc());
		SetViewUtils.setView(tv_daodadidian, response.getMddmc());
	}
}
