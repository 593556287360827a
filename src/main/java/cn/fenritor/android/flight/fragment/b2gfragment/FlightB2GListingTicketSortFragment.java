/*
 * Shows the sort and filter bar above a flight list and applies each choice to the adapter it is
 * given. Two responses are kept: the unfiltered one passed in through setresponseData and the
 * filtered one delivered to screenlistinginterface, and screenflag decides which one every sort
 * acts on. The filter button opens a bottom dialog whose confirmed conditions go to
 * ScreenHblistData. That method filters locally, restores the unfiltered list, or clears the
 * cached cabin conditions for the current leg and asks the activity to request the data again.
 * setadapter and setresponseData must be called before the user taps any bar item.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.newAdater.FlightNewTickListAdapter;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightB2GListingTicketSortFragment extends BaseFragment {
	
	/**
	 * Clickable containers of the bar; every one shares the realonclick listener, which switches
	 * on the view id.
	 */
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout zdllreal;
	@ViewInject(R.id.fragment_myairticketlisting_product)
	RelativeLayout productreal;
	
	/**
	 * Labels of the bar; the tapped column shows its current direction and the accent colour,
	 * while the others go back to their plain names in the grey colour.
	 */
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView pricestyletv;
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView timetyletv;
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView zdlstyletv;
	@ViewInject(R.id.fragment_myairticketlisting_product_tv)
	TextView productletv;
	
	@ViewInject(R.id.fragment_myairticketlisting_pricetext)
	ImageView pricetextimg;
	@ViewInject(R.id.fragment_myairticketlisting_timetext)
	ImageView timetextimg;
	@ViewInject(R.id.fragment_myairticketlisting_zdltv)
	ImageView zdltvimg;
	@ViewInject(R.id.fragment_myairticketlisting_product_img)
	ImageView product_img;
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout screeningrelat;
	
	/**
	 * Unfiltered result set from the activity; it is both the source for local filtering and the
	 * list shown again when filtering is turned off.
	 */
	private FilghtTicketListingResponseInfo listingresponse;
	/**
	 * Filtered result set, filled only by screenlistinginterface; it is read only while screenflag
	 * is true.
	 */
	private FilghtTicketListingResponseInfo listingresponsenew1;
	//是否筛选重新刷新的请求数据
	public boolean screenflag; 
	public List<String> screenResaultList;
	/**
	 * Direct-flight and code-share choices from the last confirmed dialog; they seed the dialog's
	 * checkboxes the next time it opens.
	 */
	private boolean isScreenzf;
	private boolean isScreengxhb;
	/**
	 * Request code matched in onActivityResult before the filter extras are read.
	 */
	public static final int SCREENREQUESTCODE=125;
	//筛选结果页面是否显示筛选的图标
	public boolean  screenresaultisshowsortimg;
	private FlightNewTickListAdapter lisadapter;
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView sort_screenimg;

	/**
	 * Stored by setRefreshSearchRequest; the methods here read the cached go or return request
	 * from CacheFlightCommonData instead.
	 */
	private FlightB2GSearchRequest SearchRequest;
	/**
	 * Direction passed to sortFlightDataByCpsmmc; it flips after each service sort that actually
	 * runs.
	 */
	boolean flag=true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.dhc_flightlistingticketsort_frgment, container, false);
		x.view().inject(this, view);
		// While an endorsement is in progress the filter entry is hidden, so only the sort columns
		// can be used.
		if (CacheFlightCommonData.isEndorse) {
			screeningrelat.setVisibility(View.GONE);
		}
		// Alpha 200 of 255 makes the bar background slightly see-through.
		view.getBackground().setAlpha(200);
		return view;
	}
	
	@Override
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
	 pricereal.setOnClickListener(realonclick);
	 timereal.setOnClickListener(realonclick);
	 zdllreal.setOnClickListener(realonclick);
	 productreal.setOnClickListener(realonclick);
	 screeningrelat.setOnClickListener(realonclick);
	 // Runs after the listeners are set, so a leg that was reloaded with a cached cabin condition
	 // opens with the filter icon shown and screenflag already true.
	 initSort_screenimg();
	}
	
	/**
	 * A travel value of 1 selects the outbound cached request, and any other value selects the
	 * return one. The icon is only ever shown here, never hidden, so callers that need it hidden
	 * must do that first.
	 */
	private void initSort_screenimg(){
		FlightB2GSearchRequest searchRequest;
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			searchRequest = CacheFlightCommonData.goSearchRequest;
		} else {
			searchRequest = CacheFlightCommonData.backSearchRequest;
		}
		if(searchRequest != null && !TextUtils.isEmpty(searchRequest.getCwdjsxtj())){
			sort_screenimg.setVisibility(View.VISIBLE);//将筛选排序图片显示出来
			screenflag=true;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result that carries an Intent and uses SCREENREQUESTCODE is handled; a result
		// with no data is passed to the superclass untouched.
		if(data!=null){
			 if(requestCode==SCREENREQUESTCODE){
				 screenResaultList = data.getStringArrayListExtra("screenresault");
				 screenresaultisshowsortimg= data.getBooleanExtra("screenresaultisshowsortimg", false);
				 //处理航班列表数据进行筛选
				 ScreenHblistData();
			 }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//处理航班列表数据进行筛选
	
	private void  ScreenHblistData(){
		if(screenresaultisshowsortimg){//如果不为空进行筛选
			//将筛选排序图片显示出来
			sort_screenimg.setVisibility(View.VISIBLE);
			screenflag=true;
			if (booleanIsIfFilter(screenResaultList)) {
				//如果不为空进行筛选
				lisadapter.updataFlis(null);
				FlightCommonLogic.initHblistscreenResaultList(getActivity(), listingresponse, screenResaultList,screenlistinginterface);
			} else {
				restroeScreenData();
			}
		}else {//不进行筛选如果筛选为空恢复
			//将筛选排序图片隐藏
			sort_screenimg.setVisibility(View.GONE);
			
			screenflag=false;
			// Same leg choice as initSort_screenimg: outbound when the travel value is 1,
			// otherwise return.
			FlightB2GSearchRequest cachedRequest = CacheFlightCommonData.getSearchTravle() == 1
					? CacheFlightCommonData.goSearchRequest : CacheFlightCommonData.backSearchRequest;
			if(booleanIsIfFilter(screenResaultList)
					|| (cachedRequest != null && !TextUtils.isEmpty(cachedRequest.getCwdjsxtj()))){
				// Clearing both the cabin condition and the cabin class makes the next request
				// return unfiltered data. The request for the chosen leg must be non-null here
				// when only the list triggered this branch.
				if(CacheFlightCommonData.getSearchTravle() == 1){
					CacheFlightCommonData.goSearchRequest.setCwdjsxtj("");
					CacheFlightCommonData.goSearchRequest.setCwdj("");
				}else{
					CacheFlightCommonData.backSearchRequest.setCwdjsxtj("");
					CacheFlightCommonData.backSearchRequest.setCwdj("");
				}
				FlightTicketListingActivity activity = (FlightTicketListingActivity) getActivity();
				// The reload runs in the activity, and the new response reaches this fragment
				// again through setresponseData.
				activity.dorequestData();
			}else{
				restroeScreenData();
			}
		}
	}
	
	/**
	 * Returns true when any condition is set. Index 1 is the cabin slot and is judged by
	 * FlightCommonLogic.booleanisNeedScreenCabin, while every other entry counts only when it is
	 * non-blank after trimming. For example, with ["", c, "CA"] and c judged not to need
	 * filtering, index 0 is skipped, index 1 gives nothing, and index 2 returns true. A null or
	 * empty list returns false.
	 */
	private boolean booleanIsIfFilter(List<String> screenList){
		if(screenList == null || screenList.isEmpty()){
			return  false;
		}
		for (int i = 0; i < screenList.size(); i++) {
			String string = screenList.get(i);
			if(i == 1){
				boolean cabin = FlightCommonLogic.booleanisNeedScreenCabin(string);
				if(cabin){
					return true;
				}
			// 其余若输入了信息就需要重新筛选
			}else {
				if (TextUtils.isEmpty(string.trim())) {
					continue;
				}else{
					return true;
				}
				}
			}
		return false;
		}
	
	/**
	 * Expects listingresponse to be set, since getHbjh is called on it without a null check. An
	 * empty flight list still goes to the adapter, so the list is cleared before the failure view
	 * appears.
	 */
	private void restroeScreenData(){
		//恢复显示未筛选的原始数据
		List<FilghtTicketListingInfo> hbjh = listingresponse.getHbjh();
		if (hbjh != null && !hbjh.isEmpty()) {
			lisadapter.updataFlis(listingresponse);
			((FlightTicketListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
		} else {
			//进行提示
			lisadapter.updataFlis(listingresponse);
			String rtp = listingresponse.getRtp();
			// The server message in rtp is preferred, and the built-in no-data string is used only
			// when rtp is empty.
			if (TextUtils.isEmpty(rtp)) {
				((FlightTicketListingActivity) getActivity()).infoFragment
				.contralFailViewShow(getResources().getString(R.string.flight_internodata), 0);		
				} else {
					((FlightTicketListingActivity) getActivity()).infoFragment 
					.contralFailViewShow(rtp, 0);
				}
			}
		// screenflag is cleared and then set again by initSort_screenimg when the cached request
		// for this leg still holds a cabin condition, because that data was already filtered on
		// the server.
		screenflag=false;
		  //设置排序图片的显示和隐藏
		initSort_screenimg();
	}
	
	/**
	 * Filter groups behind the open dialog, shared by its listeners; it is replaced each time
	 * toScreenActivity runs.
	 */
	ArrayList<SCreenGroupItem> screenGroupJh;
	/**
	 * Receives the output of local filtering. Sort tags are reset because the new list arrives in
	 * its filtered order, not in the order of the last sort.
	 */
	public FlightTicketListingInterface screenlistinginterface=new FlightTicketListingInterface() {
		
		@Override
		public void refreshFlightCabinData(Object data) {

			listingresponsenew1=(FilghtTicketListingResponseInfo) data;
			//刷新筛选以后的数据刷新列表
			lisadapter.updataFlis(listingresponsenew1);
			//标记当前显示的是筛选后的数据
			screenflag=true;
			setRefreshViewShow();
			// Shows the filter-error view when the result is null, failed, or holds no flights.
			// Because the null check comes first, the later calls never run on null.
			if(listingresponsenew1==null||
					(listingresponsenew1!=null
							&&!listingresponsenew1.isSuccess()
							||listingresponsenew1.getHbjh()==null
							||listingresponsenew1.getHbjh().size()==0)){
				FlightTicketListingActivity activity =(FlightTicketListingActivity) getActivity();
				activity.infoFragment.contralFailViewShow(getResources().getString(R.string.flight_orderedit_screenerror),0);
			}else{
				((FlightTicketListingActivity) getActivity()).infoFragment
				.contralSuccessViewShow();
			}
			
		}

		@Override
		public void changeSearchFlightDate() {
			
		}

		@Override
		public void refreshTitleHbCount(int threeTitleLeanNum) {
		
			
		}

	};
	
	/**
	 * Direction state for each column: 1 means the next tap sorts with direction 1, and 2 means it
	 * sorts with direction 2. Each tap flips the tapped column's tag, and tapping another column
	 * resets the others to 1.
	 */
	public int tagprice=1;
	public int tagtime=1;
	public int tagzdl=1;
	//初始化监听
	View.OnClickListener realonclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			switch (view.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal://价格
				tagtime=1;
				tagzdl=1;
				timetyletv.setText("时间");
				zdlstyletv.setText("准点率");
				productletv.setText("服务");
				pricestyletv.setVisibility(view.VISIBLE);
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
				zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
				productletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
				// For example, the first price tap sorts with 1 and shows 从低到高, then tagprice
				// becomes 2. The second tap sorts with 2 and shows 从高到低, then the tag goes back to
				// 1. The label and the tag still change when booleanListingCanSort is false.
				if(tagprice==1){
					pricestyletv.setText("从低到高");
					
				if(booleanListingCanSort()){
					// The list returned by getHbjh is sorted where it is, and the same response
					// object is then passed to the adapter to redraw.
					SortUtils.sortFlightDataByPrice((screenflag?	listingresponsenew1:listingresponse).getHbjh(), tagprice);
					lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagprice=2;
				}else if(tagprice==2){
					pricestyletv.setText("从高到低");
					if(booleanListingCanSort()){
						SortUtils.sortFlightDataByPrice((screenflag?	listingresponsenew1:listingresponse).getHbjh(), tagprice);
						lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					}
					tagprice=1;
				} 
				break;
			// Mirrors the price case but compares departure times through sortFlightDataByTime.
			case R.id.fragment_myairticketlisting_timeLinal:
			tagprice=1;
			tagzdl=1;	
			timetyletv.setVisibility(view.VISIBLE);
			pricestyletv.setText("价格");
			zdlstyletv.setText("准点率");
			productletv.setText("服务");
			timetyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
			pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			productletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
		if(tagtime==1){
			timetyletv.setText("从早到晚");
			if(booleanListingCanSort()){
				SortUtils.sortFlightDataByTime((screenflag?listingresponsenew1:listingresponse).getHbjh(), tagtime);
				lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
			}
			tagtime=2;
		}else if(tagtime==2){
			timetyletv.setText("从晚到早");
		if(booleanListingCanSort()){
			SortUtils.sortFlightDataByTime((screenflag?listingresponsenew1:listingresponse).getHbjh(), tagtime);
		lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
		}
			tagtime=1;
		}
			  break;
		// Mirrors the price case but sorts by on-time rate through sortFlightDataByZdl.
		case R.id.fragment_myairticketlisting_zdllineral:
			tagprice=1;
			tagtime=1;
			timetyletv.setText("时间");
			pricestyletv.setText("价格");
			productletv.setText("服务");
				zdlstyletv.setVisibility(view.VISIBLE);
				zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
				productletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			if(tagzdl==1){
			zdlstyletv.setText("从低到高");
			
			if(booleanListingCanSort()){
				SortUtils.sortFlightDataByZdl((screenflag?listingresponsenew1:listingresponse).getHbjh(), tagzdl);
				lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
			}
			tagzdl=2;
			}else if(tagzdl==2){
				zdlstyletv.setText("从高到低");
				if(booleanListingCanSort()){
					SortUtils.sortFlightDataByZdl((screenflag?listingresponsenew1:listingresponse).getHbjh(), tagzdl);
					lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
				}
				tagzdl=1;
			}
			  break;
		// Resets all three tags first, so the time sort below always runs with direction 1. The
		// product sort then works on that time order, and its own direction alternates through
		// flag.
		case R.id.fragment_myairticketlisting_product:
		tagprice=1;
		tagzdl=1;	
		tagtime=1;	
		zdlstyletv.setText("准点率");
		timetyletv.setText("时间");
		pricestyletv.setText("价格");
			zdlstyletv.setVisibility(view.VISIBLE);
			productletv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
			zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			timetyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
			// flag is flipped only when the sort actually ran, so taps made before data arrives do
			// not change the next direction.
			if(booleanListingCanSort()){
				SortUtils.sortFlightDataByTime((screenflag?listingresponsenew1:listingresponse).getHbjh(), tagtime);
		  	 	SortUtils.sortFlightDataByCpsmmc((screenflag?listingresponsenew1:listingresponse).getHbjh(), flag);
				lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
				flag=!flag;
			}
			break;
		// The dialog is built from the filtered set only when it holds flights; otherwise it falls
		// back to the unfiltered set, so an empty filter result can still be refined.
		case R.id.fragment_myairticketlisting_screeninglineal:
		    //开启筛选页面
			if (screenflag) {
				if (listingresponsenew1 != null&& listingresponsenew1.isSuccess()
						&& listingresponsenew1.getHbjh() != null&& !listingresponsenew1.getHbjh().isEmpty()) {
					toScreenActivity(listingresponsenew1);
				} else {
					toScreenActivity(listingresponse);
				}
			} else {
				toScreenActivity(listingresponse);
			}
			break;
		}
	}
   };
	//筛选弹框
	private void  toScreenActivity(FilghtTicketListingResponseInfo response){
		//先判断有没有正常航班舱位信息
		if(response==null||!response.isSuccess()||
				response.getHbjh()==null
				||response.getHbjh().isEmpty()){
			// A response with no flights stops here with a toast, so the group lists below are
			// never read from an empty result.
			ToastUtils.Toast_default("当前暂无航班数据无法筛选");
			return;
		}
		screenGroupJh=response.getScreenGroupJh();
		//判断当前有没有需要筛选的舱位信息
		List<ScreenInfo> screenCabin=CacheFlightCommonData.screenCabinList;
		if(screenCabin!=null){
			for (int i = 0; i < screenCabin.size(); i++) {
				ScreenInfo screenInfo = screenCabin.get(i);
				//被选中的舱位同步到舱位筛选条件中
				if(screenInfo.isIschoosed()){
					// Chosen cabins are matched by name against the children of group 1. Each
					// match clears the choice on that group's first child and selects the match.
					ArrayList<ScreenChildBase> cabinChidList = screenGroupJh.get(1).getChildata();
					for (int k = 0; k < cabinChidList.size(); k++) {
						ScreenChildBase screenChildBase = cabinChidList.get(k);
						if(screenInfo.getName().equals(screenChildBase.getShowValue())){
							//先取消第一项的选中
							cabinChidList.get(0).setChoose(false);
							//然后再设置当前舱位为选中状态
							screenChildBase.setChoose(true);
						}
					}
				}
			}
		}
		// 有缓存的筛选条件时使用缓存条件的副本
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			// When a cached group set exists for the current leg, it replaces screenGroupJh. The
			// dialog then shows a new list built from getnewGroupItem of each cached group instead
			// of the response groups adjusted above.
			if (CacheFlightCommonData.screenData != null
					&& CacheFlightCommonData.screenData.size() > 0) {
				ArrayList<SCreenGroupItem> items = CacheFlightCommonData.screenData;
				ArrayList<SCreenGroupItem> newitems = new ArrayList<SCreenGroupItem>();
				for (int i = 0; i < items.size(); i++) {
					SCreenGroupItem item = items.get(i);
					newitems.add(item.getnewGroupItem());
				}
				screenGroupJh=newitems;
			}
		} else if (CacheFlightCommonData.backscreenData != null && CacheFlightCommonData.backscreenData.size() > 0) {
			ArrayList<SCreenGroupItem> items = CacheFlightCommonData.backscreenData;
			ArrayList<SCreenGroupItem> newitems = new ArrayList<SCreenGroupItem>();
			for (int i = 0; i < items.size(); i++) {
				SCreenGroupItem item = items.get(i);
				newitems.add(item.getnewGroupItem());
			}
			screenGroupJh=newitems;
		}
		final CustomDialog dialog = new CustomDialog(getActivity());
		//布局
		View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalscreen_layout, null);
		// 取消筛选
		TextView canclebuttontv = (TextView) dialogview.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
		// 恢复默认
		final TextView cleanbuttontv = (TextView) dialogview.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
		// 确定
		final TextView quedingbuttontv = (TextView)dialogview.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
		//一级Listview
		final ListView grouplv = (ListView) dialogview.findViewById(R.id.flightinternationalscreen_layout_grouplv);
		//二级Listview外层布局
		LinearLayout childlineralyout = (LinearLayout) dialogview.findViewById(R.id.flightinternationalscreen_layout_childlineral);
		//二级Listview
		final ListView childlv = (ListView) dialogview.findViewById(R.id.flightinternationalscreen_layout_childlv);
		//直飞或共享航班
		final View zforgxdblineral = dialogview.findViewById(R.id.flightinternationalscreen_layout_zforgxhblineral);
		//直飞的图片
		final ImageView zfimg = (ImageView) dialogview.findViewById(R.id.flightinternationalscreen_layout_zfcheckbox);
		//共享航班的图片
		final ImageView gxhimg = (ImageView) dialogview.findViewById(R.id.flightinternationalscreen_layout_gxhbcheckbox);
		 // One-element arrays let the anonymous click listeners change these values, since
		 // captured locals must be final.
		 final boolean[] isScreenzfdialog={isScreenzf};
         final boolean[] isScreengxgbdialog={isScreengxhb};
		//表示显示直飞和共享航班
		zforgxdblineral.setVisibility(View.VISIBLE);
			//根据状态设置背景图片
		if(isScreenzfdialog[0]){
			zfimg.setImageResource(R.mipmap.approval_checked);
		}else{
			zfimg.setImageResource(R.mipmap.unselected_new);
		}
		//根据状态设置背景图片
		if(isScreengxgbdialog[0]){
			gxhimg.setImageResource(R.mipmap.approval_checked);
		}else{
			gxhimg.setImageResource(R.mipmap.unselected_new);
		}
		//设置当前点击事件
		zfimg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(isScreenzfdialog[0]){
							isScreenzfdialog[0]=false;
							zfimg.setImageResource(R.mipmap.unselected_new);
						}else{
							isScreenzfdialog[0]=true;
							zfimg.setImageResource(R.mipmap.approval_checked);
						}
					}
				});
		//设置当前点击事件
		gxhimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isScreengxgbdialog[0]){
					isScreengxgbdialog[0]=false;
					gxhimg.setImageResource(R.mipmap.unselected_new);
				}else{
					isScreengxgbdialog[0]=true;
					gxhimg.setImageResource(R.mipmap.approval_checked);
				}
			}
		});
		
		//取消
			canclebuttontv.setOnClickListener(new View.OnClickListener() {
				@Override
                public void onClick(View view) {
	            	 dialog.dismiss();
			    }
			});
			//确定筛选
			quedingbuttontv.setOnClickListener(new View.OnClickListener() {
				@Override
	            public void onClick(View view) {
					//获取筛选条件并追加直飞和共享航班标记
					List<String> groupJh = FlightYudingCommonLogic.getInstance().getScreenData(screenGroupJh);
					 isScreenzf=isScreenzfdialog[0];
					 isScreengxhb=isScreengxgbdialog[0];
					if( isScreenzf){
						groupJh.add("1");
					}else{
						groupJh.add("");
					}
					if( isScreengxhb){
						groupJh.add("1");
					}else{
						groupJh.add("");
					}
					// Analytics only: any failure while building or sending the event is printed
					// and skipped, so filtering still goes ahead.
					try {
						JSONObject object = new JSONObject();
						object.put("is_direct_flight", isScreenzf);
						object.put("is_code_share_flight", isScreengxhb);
						// Reads positions 0 to 5 as time, cabin, airline, departure airport,
						// arrival airport and aircraft type. Blank values are reported as 不限, and
						// the size checks skip slots the list does not reach.
						object.put("time_choice", StringUtils.isBlank(groupJh.get(0)) ? "不限" : groupJh.get(0));
						if(groupJh != null && groupJh.size() > 2){
							object.put("cabin_choice", StringUtils.isNotBlank(FlightUtils.getInstance().getFlightCabinName(groupJh.get(1))) ? FlightUtils.getInstance().getFlightCabinName(groupJh.get(1)) : "不限");
						}
						if(groupJh != null && groupJh.size() > 3){
						object.put("airlines", StringUtils.isNotBlank(FlightUtils.getInstance().getFlightName(groupJh.get(2))) ? FlightUtils.getInstance().getFlightName(groupJh.get(2)) : "不限");
						}
						CacheFlightCityCompose compose = new CacheFlightCityCompose();
						if(groupJh != null && groupJh.size() > 3){
							String air = groupJh.get(3);
							object.put("star_airport", StringUtils.isBlank(air) ? "不限" : compose.getAirportNew(air));
						}
						if(groupJh != null && groupJh.size() > 4){
							String air = groupJh.get(4);
						object.put("end_airport", StringUtils.isBlank(air) ? "不限" : compose.getAirportNew(air));
						}
						if(groupJh != null && groupJh.size() > 5){
							// Aircraft codes 3 and 2 are swapped for size names by plain text
							// replacement over the whole string.
							String air = groupJh.get(5).replace("3", "大型飞机");
							String air1 = air.replace("2", "中型飞机");
							object.put("aircraft_type_choice", StringUtils.isBlank(air1) ? "不限" : air1);
						}
						object.put("_user_id", CacheData._user_id);
						object.put("platform_type", "Android");
						object.put("Version_number", CommonUtils.getCurrentVersion(getActivity()));
						object.put("UNIONID", CacheData.openId);
						object.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
						SensorsDataAPI.sharedInstance().track("condition_screening", object);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The icon decision comes from the full list, flags included, and is stored
					// with it so ScreenHblistData sees the same state that onActivityResult would
					// give.
					boolean ishowqueqingtu = FlightYudingCommonLogic.getInstance().ishowSortScreenImg(groupJh);
					screenResaultList=groupJh;
					screenresaultisshowsortimg=ishowqueqingtu;
					//处理航班列表筛选
					ScreenHblistData();
					dialog.dismiss();
	            }
			});
			final FlightScreenDialogGroupAdapter groupadapter=new FlightScreenDialogGroupAdapter(getActivity());
				grouplv.setAdapter(groupadapter);
				// Group 0 starts highlighted, matching the child list filled after the height is
				// set.
				groupadapter.updateData(screenGroupJh, 0);
			//二级子类
			final FlightScreenDialogChildAdapter childadapter = new FlightScreenDialogChildAdapter(getActivity());
			childlv.setAdapter(childadapter);
			int totalheight=0;
			// The child list is made as tall as all group rows plus their dividers, so both
			// columns line up. For example, three rows measuring 100 px each with a 2 px divider
			// give 300 + 2 × 2 = 304.
			for (int i = 0; i < groupadapter.getCount(); i++) {
				  //获取一级列表每一项的View
				View listItem = groupadapter.getView(i, null, grouplv);
				        //计算子项View 的宽高
				listItem.measure(0, 0);
				        //统计所有子项的总高度
				totalheight += listItem.getMeasuredHeight();
		    }
		    //加上子项间分隔符占用的高度，作为二级列表的高度
		int height = totalheight+ (grouplv.getDividerHeight() * (groupadapter.getCount() - 1));
		RelativeLayout.LayoutParams linearparams = (RelativeLayout.LayoutParams) childlv.getLayoutParams();
		linearparams.height =  height;
		childlv.setLayoutParams(linearparams);
		   // Tapping a group moves the highlight to it and loads its children into the right-hand
		   // list. Changes made in the child adapter stay on the shared group objects.
		   grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SCreenGroupItem groupdata = screenGroupJh.get(position);
			groupdata.getScreenType();
			ArrayList<ScreenChildBase> childlist = groupdata.getChildata();
			groupadapter.updateData(screenGroupJh, position);
			childadapter.updateData(childlist, groupdata);
				}
			});
				SCreenGroupItem scrennScreenGroupItem = screenGroupJh.get(0);
			    ArrayList<ScreenChildBase> firstchildlist = scrennScreenGroupItem.getChildata();
				childadapter.updateData(firstchildlist, scrennScreenGroupItem);
				//设置恢复按钮
				cleanbuttontv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						isScreenzfdialog[0]=false;
						zfimg.setImageResource(R.mipmap.unselected_new);
						isScreengxgbdialog[0]=false;
						gxhimg.setImageResource(R.mipmap.unselected_new);
						//设置默认信息到当前的groupbase类里面
						FlightYudingCommonLogic.getInstance().restoreDefaults(screenGroupJh);
						groupadapter.notifyDataSetChanged();
						childadapter.notifyDataSetChanged();
					}
				});
				dialog.setContentView(dialogview);
				// Type 1 is set before showDialogBottom so the dialog uses that style when it
				// opens from the bottom.
				dialog.setType(1);
				dialog.showDialogBottom();
	}
	/**
	 * Sorting is allowed only when the adapter exists and the response chosen by screenflag is
	 * present, so the sort calls in realonclick never receive a null response.
	 */
	private boolean booleanListingCanSort(){
		
		if(lisadapter==null){
			return false;
		}
		if(screenflag){
			if(listingresponsenew1==null){
				return false;
			}
		}else{
			if(listingresponse==null){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Replaces only the unfiltered source; neither screenflag nor the filtered set changes here.
	 */
	public void setresponseData(FilghtTicketListingResponseInfo newlistingresponse) {
		listingresponse=newlistingresponse;
	}
	/**
	 * Sets every sort tag back to 1 and greys every label so the next tap starts a fresh sort. The
	 * label texts are left as they are.
	 */
	public void setRefreshViewShow() {
		tagprice=1;
		tagtime=1;
		tagzdl=1;
		pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
		timetyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
		zdlstyletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
		productletv.setTextColor(getActivity().getResources().getColor(R.color.colorT9));
		
	}
	public void setadapter(FlightNewTickListAdapter flightTickListAdapter) {
		lisadapter=flightTickListAdapter;
	}
	public void setRefreshSearchRequest(FlightB2GSearchRequest searchRequest){
		SearchRequest = searchRequest;
	}
}
