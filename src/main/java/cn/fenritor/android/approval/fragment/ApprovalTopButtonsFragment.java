/*
 * Shows five date-range buttons above an approval list and keeps the start and end dates of a
 * shared list request in step with the button the user taps. Tapping one of the first four buttons
 * writes a start date and today's date into the request, calls the refresh callback, and redraws
 * the grid so the tapped button is highlighted. Tapping the last button sets index to -1 and opens
 * the filter screen with the request. While index is -1, the last button shows that request's
 * dates in place of its label, unless the range spans exactly the last 30 days.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApprovalTopButtonsFragment extends BaseFragment {
	@ViewInject(R.id.apply_top_button_time_grid)
	GridView apply_top_button_time_grid;//时间段选择
	String [] data=null;
	String [] code=null;
	/**
	 * Holds 0 to 3 after a tap on a preset range and -1 once the last button is used. It starts at
	 * 0, so the first range is highlighted.
	 */
	int index=0;//用于按钮颜色变化
	private ArrayAdapter<String> adapter;
	int more=0;//更多按钮下标
	/**
	 * Shared with the filter screen through the intent extra and replaced by refreshRequest or by
	 * the arguments. getView reads this field on every draw, so a replacement shows at the next
	 * redraw.
	 */
	TravelAndApprovalGetReimburseListRequest request=new TravelAndApprovalGetReimburseListRequest();
	int type;//申请列表还是审批列表  
	private ApplyListRefreshImpl applyListRefresh;
	View view;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.approval_top_buttons_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		initView();
		// The arguments are read after initView. This works because the adapter reads the request
		// field lazily, so a request swapped in here is the one drawn.
		if(getArguments()!=null){
			type=getArguments().getInt("type",0);
			// Only types 26, 28 and 29 take a request from the arguments. When that extra is
			// missing, the default request is kept.
			if(28==type||29==type||26==type){
				TravelAndApprovalGetReimburseListRequest passRequest=(TravelAndApprovalGetReimburseListRequest) getArguments().getSerializable("TravelAndApprovalGetReimburseListRequest");
				if(passRequest!=null){
					request=passRequest;
				}
			}
		}
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		data=new String []{
			"近一月",
			"近三月",
			"近半年",
			"本年度",
			"更多"
		};
		more=data.length-1;
	}
	/**
	 * 初始化UI
	 */
	private void initView() {
		adapter=new ArrayAdapter<String>(getActivity(),R.layout.approval_top_buttons_fragment_item,data){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView=getActivity().getLayoutInflater().inflate(R.layout.approval_top_buttons_fragment_item, null);
				}
				TextView approval_top_buttons_fragment_item_tv=(TextView)convertView.findViewById(R.id.approval_top_buttons_fragment_item_tv);
				LinearLayout approval_top_buttons_fragment_item_more_lv=(LinearLayout)convertView.findViewById(R.id.approval_top_buttons_fragment_item_more_lv);
				TextView approval_search_rqs_tv=(TextView)convertView.findViewById(R.id.approval_search_rqs_tv);
				TextView approval_search_rqz_tv=(TextView)convertView.findViewById(R.id.approval_search_rqz_tv);
				// The button whose position equals index gets the white selected style. With index
				// -1 no position matches, so the last button falls to the next branch.
				if(position==index){
					approval_top_buttons_fragment_item_tv.setTextColor(getResources().getColor(R.color.white));
					approval_top_buttons_fragment_item_tv.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_select_shape);
				}else if(position==data.length-1){
					// Custom range: if the request runs from 30 days before today to today, the
					// button looks like a plain unselected 更多 button. Any other range hides the
					// label and shows both dates, trimmed by formatDate.
					if(-1==index){
						if(VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(request.getRqq())&&VeDate.getStringDateShort().equals(request.getRqz())){
							approval_top_buttons_fragment_item_more_lv.setVisibility(View.GONE);
							approval_top_buttons_fragment_item_tv.setText("更多");
							approval_top_buttons_fragment_item_tv.setVisibility(View.VISIBLE);
							approval_top_buttons_fragment_item_tv.setTextColor(getResources().getColor(R.color.indicator_blue));
							approval_top_buttons_fragment_item_tv.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
						}else{
							approval_top_buttons_fragment_item_tv.setVisibility(View.GONE);
							approval_top_buttons_fragment_item_more_lv.setVisibility(View.VISIBLE);
							SetViewUtils.setView(approval_search_rqs_tv, formatDate(request.getRqq()));
							SetViewUtils.setView(approval_search_rqz_tv, formatDate(request.getRqz()));
						}
					}else{
						approval_top_buttons_fragment_item_more_lv.setVisibility(View.GONE);
						approval_top_buttons_fragment_item_tv.setVisibility(View.VISIBLE);
						approval_top_buttons_fragment_item_tv.setText("更多");
						approval_top_buttons_fragment_item_tv.setTextColor(getResources().getColor(R.color.indicator_blue));
						approval_top_buttons_fragment_item_tv.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
					}
				}else{
					approval_top_buttons_fragment_item_tv.setTextColor(getResources().getColor(R.color.indicator_blue));
					approval_top_buttons_fragment_item_tv.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
				}
				// Runs for every position, so the label is always reset to its entry in data.
				approval_top_buttons_fragment_item_tv.setText(getItem(position));
				return convertView;
			}
		};
		apply_top_button_time_grid.setAdapter(adapter);
		apply_top_button_time_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				MethodInfo.onItemClickEnter(view, position, ApprovalTopButtonsFragment.class);
				// The last button leaves the request unchanged here. It only stores index -1 and
				// passes type and request to the filter screen under request code 300.
				if(position==data.length-1){
					index=-1;
					Intent intent=new Intent(getActivity(),OrderListScreenActivity.class);
					intent.putExtra("TYPE", type);
					intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
					startActivityForResult(intent, 300);
				}else{
				    index=position;
				    if(position==0){
						// Positions 0, 1 and 2 step back 1, 3 and 6 months. When
						// VeDate.compareTime holds for getNowYearMonthDate against that earlier
						// date, the start becomes getNowYearMonthDate, the value position 3 always
						// uses.
						if(VeDate.compareTime(VeDate.getNowYearMonthDate(), VeDate.getBeforeOrNextTime(-1))){
							request.setRqq(VeDate.getNowYearMonthDate());
						}else{
							request.setRqq(VeDate.getBeforeOrNextTime(-1));
						}
					}else if(position==1){
						if(VeDate.compareTime(VeDate.getNowYearMonthDate(), VeDate.getBeforeOrNextTime(-3))){
							request.setRqq(VeDate.getNowYearMonthDate());
						}else{
							request.setRqq(VeDate.getBeforeOrNextTime(-3));
						}
					}else if(position==2){
						if(VeDate.compareTime(VeDate.getNowYearMonthDate(), VeDate.getBeforeOrNextTime(-6))){
							request.setRqq(VeDate.getNowYearMonthDate());
						}else{
							request.setRqq(VeDate.getBeforeOrNextTime(-6));
						}
					}else if(position==3){
						request.setRqq(VeDate.getNowYearMonthDate());
					}
					// Every preset range ends at today's short date. The list refreshes only if a
					// callback was set.
					request.setRqz(VeDate.getStringDateShort());
					if(applyListRefresh!=null){
						applyListRefresh.refreshViewData();
					}
					adapter.notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
	}
	/**
	 * Drops the first two characters for the compact date display. A 10-character value comes back
	 * as its last 8, and null or a value of two characters or fewer gives an empty string.
	 */
	public String formatDate(String date){
		if(date!=null&&date.length()>2){
			return date.substring(2);
		}else{
			return "";
		}
	}
	/**
	 * Must be called after onViewCreated, because adapter is created in initView.
	 */
	public void refreshRequest(TravelAndApprovalGetReimburseListRequest request){
		this.request=request;
		adapter.notifyDataSetChanged();
	}
	public void setApplyListRefreshImplCallback(ApplyListRefreshImpl applyListRefresh){
		this.applyListRefresh=applyListRefresh;
	}
	/**
	 * Only sets index to -1 without redrawing, so the last button takes its custom-range look at
	 * the next redraw.
	 */
	public void refreshViewShow() {
		index=-1;
	}
}
