/*
 * Shows one train trip's details (train number, date, stations, departure and arrival times,
 * duration, days on the road) in a fragment whose layout and data source depend on an integer
 * mode, `type`. The mode comes from the constructor and is kept across recreation through the
 * saved-instance bundle. onCreateView inflates the layout, initView looks up the child views and
 * shows or hides the title bar and the old-train section, and initData reads the matching
 * Serializable from the arguments and calls refreshValue. refreshValue copies that object's fields
 * into the views. The setView overloads swap in new data and redraw, and onClick opens a popup or
 * requests stop information.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * Modes 1 and 4 render a TrainOrder, mode 2 a return-ticket detail, and modes 3 and 5 a change
 * detail that carries both the original and the new train.
 */
@Instrumented
public class TraincheciFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Root of the inflated layout; initView finds every child view through it, so it must be set
	 * first.
	 */
	private View						view;
	/*** 列车车次信息 **/
	private TextView					tv_trainName;
	private TextView					tv_train_data;
	private TextView					tv_fromcity;
	private TextView					tv_tocity;
	/*** 开车时间 **/
	private TextView					tv_act_time;
	/*** 历时时间 **/
	private TextView					tv_consume;
	/*** 到达时间 **/
	private TextView					tv_to_time;
	/*** 运行天数 **/
	private TextView					tv_time_limit;
	/**
	 * Every mode in refreshValue sets this to the same drawable.
	 */
	private ImageView					trin_icon;
	/*** 车次文案 **/
	private TextView 					tv_checi_wenan;
	/*** TitleBar **/
	private RelativeLayout				titlebar;
	/**
	 * Used in modes 1 and 4, from the arguments or setView; refreshValue returns early in those
	 * modes while it is null.
	 */
	TrainOrder							trainOrder;
	/**
	 * Used in modes 3 and 5 and by the old-train stop button; getYccxx fills the old_ views and
	 * getXccxx fills the main views.
	 */
	private SearchTrainGqDetailResponse	chengs_response;
	/**
	 * Used only in mode 2.
	 */
	SearchTrainReturnTicketDetailResponse	returnDetails;
	/**
	 * Display mode, 1 to 5. It stays 0 under the no-argument constructor unless restored from the
	 * bundle; with 0, initView, initData and refreshValue match no case and leave the layout as
	 * inflated.
	 */
	private int							type;
	TextView							tv_start_month;
	TextView							tv_end_month;
	TextView					old_tv_month;
	TextView					old_tv_end_month;
	private TextView					old_tv_consume;
	private RelativeLayout				rl_old_train;
	private TextView					old_tv_trainName;
	private TextView					old_tv_train_data;
	private TextView					old_tv_time_limit;
	private TextView					old_tv_fromcity;
	private TextView					old_tv_tocity;
	private TextView					old_tv_act_time;
	private TextView					old_tv_to_time;
	/**
	 * Old-train block; initView shows it only in modes 3 and 5.
	 */
	private LinearLayout				ll_old_visible;
	private TextView					old_goupiaoxuzhi;
	/***订单提示信息**/
	private TextView 					tv_common_tip;
	
	/**
	 * Notice button for the main train; it opens the same popup as old_goupiaoxuzhi.
	 */
	private	TextView					goupiaoxuzi;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A fragment recreated by the system goes through the no-argument constructor, so the mode
		// would be lost without this; the default argument keeps the current value when the key is
		// absent.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type", type);
		}
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.tarin_common_view, container, false);
		// Must run before the listeners are set and before initData, because both use the fields
		// it assigns.
		initView();
		goupiaoxuzi.setOnClickListener(this);
		old_goupiaoxuzhi.setOnClickListener(this);
		initData();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore at the top of onCreateView.
		outState.putInt("type", type);
	}

	/**
	 * Needed for system recreation; type is then restored from the saved bundle.
	 */
	public TraincheciFragment() {
		super();
	}

	/**
	 * The mode is not put into the arguments, so after recreation it comes back only through
	 * onSaveInstanceState.
	 */
	public TraincheciFragment(int type) {
		super();
		this.type = type;
	}

	/**
	 * Writes the current data into the views for the active mode. It expects onCreateView to have
	 * run, because it calls trin_icon directly.
	 */
	@SuppressLint("NewApi")
	public void refreshValue() {
		switch (type) {
		case 1:
			if(trainOrder==null) {
				return;
			}
			SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
			// substring(0, 10) keeps the first ten characters of the departure date string, so
			// that string must be at least ten characters long or this throws
			// StringIndexOutOfBoundsException.
			SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10), true));
			SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
			SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
			SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
			SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());
			SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
			// getTwoDay gets the arrival date first and the departure date second, and refreshYxts
			// renders the result into tv_time_limit.
			TrainLogic.refreshYxts(tv_time_limit,
					VeDate.getTwoDay(trainOrder.getCcxx().getDdrq(), trainOrder.getCcxx().getCfrq()));
			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getCfrq(), false));
			SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getDdrq(), false));
			// The tip appears only when the text is not blank; nothing here hides it again, so it
			// stays visible after a later refresh with blank text.
			if(StringUtils.isNotBlank(trainOrder.getDdxx().getCwyy())){
				SetViewUtils.setVisible(tv_common_tip, true);
				SetViewUtils.setView(tv_common_tip, trainOrder.getDdxx().getCwyy());
			}
			break;
		// Unlike modes 1 and 4, this case does not check for null, so returnDetails must be set
		// before refreshValue runs.
		case 2:
			SetViewUtils.setView(tv_trainName, returnDetails.getCcxx().getCch());
			SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(returnDetails.getCcxx().getCfrq().substring(0, 10), true));
			SetViewUtils.setView(tv_fromcity, returnDetails.getCcxx().getCfzw());
			SetViewUtils.setView(tv_tocity, returnDetails.getCcxx().getDdzw());
			SetViewUtils.setView(tv_act_time, returnDetails.getCcxx().getCfsj());
			SetViewUtils.setView(tv_to_time, returnDetails.getCcxx().getDdsj());
			TrainLogic.refreshYxts(tv_time_limit,
					VeDate.getTwoDay(returnDetails.getCcxx().getDdrq(), returnDetails.getCcxx().getCfrq()));
			SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(returnDetails.getCcxx().getYxsj()));
			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(returnDetails.getCcxx().getCfrq(), false));
			SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(returnDetails.getCcxx().getDdrq(), false));
			break;
		// The original train goes into the old_ views and the new train into the main views.
		case 3:
			SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
			SetViewUtils.setView(old_tv_train_data,
					VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10), true));
			SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
			SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
			SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
			SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
			SetViewUtils.setView(old_tv_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYcfrq(), false));
			SetViewUtils.setView(old_tv_end_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYddrq(), false));
			TrainLogic.refreshYxts(old_tv_time_limit,
					VeDate.getTwoDay(chengs_response.getYccxx().getYddrq(), chengs_response.getYccxx().getYcfrq()));
			// Only the duration calls are wrapped; if one fails, the stack trace is printed, that
			// view keeps its previous text, and the remaining fields are still filled.
			try {
				SetViewUtils.setView(old_tv_consume, TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Relabels the main block so it reads as the new train next to the old one.
			SetViewUtils.setView(tv_checi_wenan,"新车次信息");
			SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
			SetViewUtils.setView(tv_train_data,
					VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10), true));
			SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
			TrainLogic.refreshYxts(tv_time_limit,
					VeDate.getTwoDay(chengs_response.getXccxx().getXddrq(), chengs_response.getXccxx().getXcfrq()));
			SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
			SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
			SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());

			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(chengs_response.getXccxx().getXcfrq(), false));
			SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(chengs_response.getXccxx().getXddrq(), false));
			break;
		// Same fields as mode 1, but with no error tip, and the duration call is wrapped in a try.
		case 4:
			if(trainOrder==null) {
				return;
			}
			SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
			SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10), true));
			SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
			SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
			SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
			SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());

			TrainLogic.refreshYxts(tv_time_limit,
					VeDate.getTwoDay(trainOrder.getCcxx().getDdrq(), trainOrder.getCcxx().getCfrq()));
			try {
				SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getCfrq(), false));
			SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getDdrq(), false));
			break;
		// Same as type 3. The displayed result is identical.
		case 5:
			SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
			SetViewUtils.setView(old_tv_train_data,
					VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10), true));
			SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
			SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
			SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
			SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
			SetViewUtils.setView(old_tv_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYcfrq(), false));
			SetViewUtils.setView(old_tv_end_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYddrq(), false));
			TrainLogic.refreshYxts(old_tv_time_limit,
					VeDate.getTwoDay(chengs_response.getYccxx().getYddrq(), chengs_response.getYccxx().getYcfrq()));
			try {
				SetViewUtils.setView(old_tv_consume, TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			SetViewUtils.setView(tv_checi_wenan,"新车次信息");
			SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
			SetViewUtils.setView(tv_train_data,
					VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10), true));
			SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
			TrainLogic.refreshYxts(tv_time_limit,
					VeDate.getTwoDay(chengs_response.getXccxx().getXddrq(), chengs_response.getXccxx().getXcfrq()));
			SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
			SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
			SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());
			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(chengs_response.getXccxx().getXcfrq(), false));
			SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(chengs_response.getXccxx().getXddrq(), false));
			break;
		}
	}

	/**
	 * Binds every view, including the old-train ones in all modes, so refreshValue and onClick
	 * never see unbound fields.
	 */
	private void initView() {
		goupiaoxuzi=(TextView) view.findViewById(R.id.goupiaoxuzi);
		tv_trainName = (TextView) view.findViewById(R.id.tv_trainName);
		tv_train_data = (TextView) view.findViewById(R.id.tv_train_data);
		tv_fromcity = (TextView) view.findViewById(R.id.tv_fromcity);
		tv_tocity = (TextView) view.findViewById(R.id.tv_tocity);
		tv_start_month = (TextView) view.findViewById(R.id.tv_start_month);
		tv_end_month = (TextView) view.findViewById(R.id.tv_end_month);
		old_tv_month = (TextView) view.findViewById(R.id.old_tv_month);
		old_tv_end_month = (TextView) view.findViewById(R.id.old_tv_end_month);
		tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
		tv_consume = (TextView) view.findViewById(R.id.tv_consume);
		tv_to_time = (TextView) view.findViewById(R.id.tv_to_time);
		tv_time_limit = (TextView) view.findViewById(R.id.tv_time_limit);
		titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
		// tv_consume receives clicks, but onClick has no branch for its id.
		view.findViewById(R.id.tv_consume).setOnClickListener(this);
		view.findViewById(R.id.tv_stop_information).setOnClickListener(this);
		view.findViewById(R.id.tv_old_trin_stop_information).setOnClickListener(this);
		trin_icon = (ImageView) view.findViewById(R.id.trin_icon);
		tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);
		
		tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);
		old_tv_consume = (TextView) view.findViewById(R.id.old_tv_consume);
		rl_old_train = (RelativeLayout) view.findViewById(R.id.rl_old_train);
		old_tv_trainName = (TextView) view.findViewById(R.id.old_tv_trainName);
		old_tv_train_data = (TextView) view.findViewById(R.id.old_tv_train_data);
		old_tv_time_limit = (TextView) view.findViewById(R.id.old_tv_time_limit);
		old_tv_fromcity = (TextView) view.findViewById(R.id.old_tv_fromcity);
		old_tv_tocity = (TextView) view.findViewById(R.id.old_tv_tocity);
		old_tv_act_time = (TextView) view.findViewById(R.id.old_tv_act_time);
		old_tv_to_time = (TextView) view.findViewById(R.id.old_tv_to_time);
		ll_old_visible = (LinearLayout) view.findViewById(R.id.ll_old_visible);
		
		// This id differs from its field name; onClick matches it as R.id.original_goupiaoxuzi.
		old_goupiaoxuzhi = (TextView) view.findViewById(R.id.original_goupiaoxuzi);
		
		// Modes 1 and 2 show the title bar and hide the old block, mode 4 hides both, and modes 3
		// and 5 show the title bar, the old row and the old block. Any other value keeps the
		// layout's own visibility.
		switch (type) {
		case 1:
			titlebar.setVisibility(RelativeLayout.VISIBLE);
			ll_old_visible.setVisibility(LinearLayout.GONE);
			break;
		case 2:
			titlebar.setVisibility(RelativeLayout.VISIBLE);
			ll_old_visible.setVisibility(LinearLayout.GONE);
			break;
		case 3:
			titlebar.setVisibility(RelativeLayout.VISIBLE);
			rl_old_train.setVisibility(RelativeLayout.VISIBLE);
			ll_old_visible.setVisibility(LinearLayout.VISIBLE);
			break;

		case 4:
			titlebar.setVisibility(RelativeLayout.GONE);
			ll_old_visible.setVisibility(LinearLayout.GONE);
			break;
		case 5:
			titlebar.setVisibility(RelativeLayout.VISIBLE);
			rl_old_train.setVisibility(RelativeLayout.VISIBLE);
			ll_old_visible.setVisibility(LinearLayout.VISIBLE);
			break;
		}
	}

	/**
	 * Each object is looked up under its class's simple name, so the caller must store it under
	 * that key. getArguments() must be non-null for modes 1 to 5.
	 */
	private void initData() {
		if (1 == type||4 ==type) {
			trainOrder = (TrainOrder) getArguments().getSerializable(TrainOrder.class.getSimpleName());
		} else if (3 == type||5 ==type) {
			chengs_response = (SearchTrainGqDetailResponse) getArguments()
					.getSerializable(SearchTrainGqDetailResponse.class.getSimpleName());
		} else if (2 == type) {
			returnDetails = (SearchTrainReturnTicketDetailResponse) getArguments()
					.getSerializable(SearchTrainReturnTicketDetailResponse.class.getSimpleName());
		}
		// Runs even when nothing was loaded; modes 1 and 4 then return early, but modes 2, 3 and 5
		// would dereference null.
		refreshValue();
	}

	/**
	 * Replaces the order and redraws at once; it must be called after onCreateView. The new value
	 * is not written to the arguments, so recreation reloads the original data.
	 */
	public void setView(TrainOrder trainOrder) {
		this.trainOrder = trainOrder;
		refreshValue();
	}

	/**
	 * Same contract as the TrainOrder overload, for modes 3 and 5.
	 */
	public void setView(SearchTrainGqDetailResponse chengs_response) {
		this.chengs_response = chengs_response;
		refreshValue();
	}

	/**
	 * Same contract as the TrainOrder overload, for mode 2.
	 */
	public void setView(SearchTrainReturnTicketDetailResponse returnDetails) {
		this.returnDetails = returnDetails;
		refreshValue();
	}

	private TextView tv_stop_information;

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Pairs with onClickEventEnd at the end; the tracking calls bracket the whole switch.
		MethodInfo.onClickEventEnter(view, TraincheciFragment.class);
		switch (view.getId()) {
		case R.id.goupiaoxuzi:
			// Both notice buttons show the same popup anchored to the host activity.
			TrainBookLogic.tootiltrianPopwind(getActivity());
			break;
		case R.id.original_goupiaoxuzi:
			TrainBookLogic.tootiltrianPopwind(getActivity());
			break;
		// Requests stops for the main train, or in modes 3 and 5 for the new train, with its
		// departure date. The channel argument is "B2G" when getClxx is non-null and "B2C"
		// otherwise.
		case R.id.tv_stop_information:
			switch (type) {
			case 1:
				TrainLogic.stopInfostoprequest(getActivity(), trainOrder.getClxx() !=null ? "B2G":"B2C", trainOrder.formatCcdxData(),
						trainOrder.getCcxx().getCfrq());
				break;
			case 2:
				TrainLogic.stopInfostoprequest(getActivity(), returnDetails.getClxx() !=null ? "B2G":"B2C", returnDetails.formatCcdxData(),
						returnDetails.getCcxx().getCfrq());
				break;
			case 4:
				TrainLogic.stopInfostoprequest(getActivity(), trainOrder.getClxx() !=null ? "B2G":"B2C", trainOrder.formatCcdxData(),
						trainOrder.getCcxx().getCfrq());
				break;
			case 3:
				TrainLogic.stopInfostoprequest(getActivity(), chengs_response.getClxx() !=null ? "B2G":"B2C", chengs_response.formatNewCcdxData(),
						chengs_response.getXccxx().getXcfrq());
				break;
			case 5:
				TrainLogic.stopInfostoprequest(getActivity(), chengs_response.getClxx() !=null ? "B2G":"B2C", chengs_response.formatNewCcdxData(),
						chengs_response.getXccxx().getXcfrq());
				break;

			}
			break;
		// Uses the original train's data and departure date. chengs_response is loaded only in
		// modes 3 and 5.
		case R.id.tv_old_trin_stop_information:
			TrainLogic.stopInfostoprequest(getActivity(), chengs_response.getClxx() !=null ? "B2G":"B2C", chengs_response.formatOldCcdxData(),
					chengs_response.getYccxx().getYcfrq());
			break;
		}
		// Reports the click to Sensors analytics after it has been handled.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}

}
