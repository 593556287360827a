/*
 * Shows an order's travel approval details and its passenger list inside a panel that the header
 * row expands and collapses. onCreateView binds views, wires the toggle and attaches an empty
 * passenger adapter, and it only stores any "OrderDetailTravel" argument. onViewCreated renders
 * the stored data once the view exists. refreshView can also be called directly, and it keeps the
 * data so that a rebuilt view shows it again.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.OrderDetailTravelPassagerAdapter;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class GpOrderDetailTravelFragment extends BaseFragment {
	private TextView approval,project,matters,reason;
	private LinearLayout menu,reason_layout;
	private OrderDetailTravelPassagerAdapter adapter;
	private ImageView img;
	private RelativeLayout top;
	/**
	 * Expanded state of the panel, false at first; it persists on the instance across view
	 * rebuilds.
	 */
	private boolean isshow=false;
	/**
	 * The last travel data given as an argument or to refreshView; onViewCreated renders it again
	 * whenever the view is created.
	 */
	private OrderDetailTravel detailTravel;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gporder_detail_travel_fragment, container, false);
		ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.order_detail_travel_fragment_listview);
		approval = (TextView) view.findViewById(R.id.hotel_order_detail_travel_fragment_info_approval);
		project = (TextView) view.findViewById(R.id.hotel_order_detail_travel_fragment_info_project);
		matters = (TextView) view.findViewById(R.id.hotel_order_detail_travel_fragment_info_matters);
		reason_layout = (LinearLayout) view.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason_layout);
		reason = (TextView) view.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason);
		img = (ImageView) view.findViewById(R.id.passengerlineral_img);
		top = (RelativeLayout) view.findViewById(R.id.top);
		menu = (LinearLayout) view.findViewById(R.id.menu);
		if (isshow) {
			img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
			menu.setVisibility(View.VISIBLE);
		} else {
			img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
			menu.setVisibility(View.GONE);
		}
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, GpOrderDetailTravelFragment.class);
				if (isshow) {
					isshow = false;
					img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
					menu.setVisibility(View.GONE);
				}else {
					isshow = true;
					img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
					menu.setVisibility(View.VISIBLE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The adapter must exist before refreshView runs, since refreshView passes the passenger
		// list straight to it.
		adapter = new OrderDetailTravelPassagerAdapter(getActivity(), null);
		listView.setAdapter(adapter);
		// Rendering is left to onViewCreated, so here the argument is only read and stored.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			detailTravel = (OrderDetailTravel) bundle.getSerializable("OrderDetailTravel");
		}


		return view;
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		// Runs after onCreateView has bound the views, so refreshView can write into them; with no
		// data nothing is rendered.
		if (detailTravel!=null) {
			refreshView(detailTravel);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshView(OrderDetailTravel detailTravel) {
		// The data is stored even when it is null, so a null here stops later view rebuilds from
		// rendering.
		this.detailTravel=detailTravel;
		if(detailTravel!=null){
			// Any exception from the adapter or the field updates is swallowed. If the passenger
			// refresh throws, the approval fields are not filled, and the screen keeps whatever it
			// showed before.
			try {
				adapter.refreshView(detailTravel.getDatas());
				refrshTravle(detailTravel.getQysph(),detailTravel.getXmmc(),detailTravel.getClsx(),detailTravel.getWbyy());
			} catch (Exception e) {}
		}
	}

	/**
	 * 刷新出行信息
	 */
	private void refrshTravle(String approvalNumber, String projectName, String travelMatters,
			String violationReason) {
		// A blank approval number, project name or travel matter is shown as "无" (none), so these
		// rows are never left empty.
		SetViewUtils.setView(approval, StringUtils.isBlank(approvalNumber)?"无":approvalNumber);
		SetViewUtils.setView(project,StringUtils.isBlank(projectName)?"无":projectName);
		SetViewUtils.setView(matters, StringUtils.isBlank(travelMatters)?"无":travelMatters);
		// A non-blank violation reason is written into its row; a blank one hides the reason row
		// instead.
		if (StringUtils.isNotBlank(violationReason)) {
			SetViewUtils.setView(reason, violationReason);
		}
		else{
			SetViewUtils.setVisible(reason_layout, false);
		}

	}
}
