/*
 * Loads hotels near the current scenic spot into a list, one page per request, for the parent
 * pager's third tab. The first page is requested when the view is created, and a retry button in
 * the error layout asks for it again. The parent asks for later pages and reads the public total
 * to decide when to stop. Each response ends the activity's pull-to-refresh, then either fills the
 * adapter or switches the error layout to a no-data, service-error or network-error view.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class SceneryDetailsNearHotelFragment extends BaseFragment {

	private HotelListDataAdapter adapter;
	private ViewPagerForScrollView viewPager;
	private View view;
	private ListViewForScrollView listView;
	private int type;
	ContentErrorLayout contentErrorLayout;
	/**
	 * Server total from the latest successful response, counted before the zdj filter; the parent
	 * compares it with its paging offset.
	 */
	public int total; 
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.scenery_details_hotel_info_fragment,container,false);
		contentErrorLayout = (ContentErrorLayout)view.findViewById(R.id.scenery_detail_hotel_list_error_layout);
		listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_hotel_list);
		// Only set through the two-argument constructor; with the no-arg constructor the view is
		// never registered with the pager.
		if (viewPager!=null) {
			viewPager.setObjectForPosition(view, type);
		}

		return view;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new HotelListDataAdapter(getActivity());
		listView.setAdapter(adapter);
		// getView() is already set when onViewCreated runs, so both the root view and the list
		// lose focusability.
		refeshFauseAble(false);
		requestgetHotelList(SceneryDetailsCacheUtils.response, 0, false);
		contentErrorLayout.init(listView, 1);
		// The retry button always reloads the first page and replaces the list contents, since
		// isAdd is false.
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
            	requestgetHotelList(SceneryDetailsCacheUtils.response, 0, false);
            }
        });
	}
	/**
	 * Leaves viewPager null and type 0.
	 */
	public SceneryDetailsNearHotelFragment (){}
	public SceneryDetailsNearHotelFragment (ViewPagerForScrollView viewPager,int type){
		this.viewPager = viewPager;
		this.type =type;
	}
	/**
	 * Builds a hotel-list query around the scenic spot in response and sends it behind a progress
	 * dialog. The parent passes start 0 with isAdd false on a tab click and multiples of 20 with
	 * isAdd true on later pulls; isAdd is handed to the adapter's refresh unchanged.
	 */
	public void requestgetHotelList(SceneryDetailsResponse response,int start,final boolean isAdd){
		// The request object comes from the HotelCache singleton and its fields are set in place;
		// when response is null, setSzcs, setBdwd and setBdjd are not called.
		GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
		request.setLx("4");
		if(response!=null){
			request.setSzcs(response.getSscs());
			request.setBdwd(response.getJqwd());
			request.setBdjd(response.getJqjd());
		}
		// The dates sent are today's short date string and the next day computed from it.
		request.setRzrq(VeDate.getStringDateShort());
		request.setLdrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
		request.setStart(start);
		
		ProgressDialog pDialog = new ProgressDialog(getActivity(), true, true);
	    RequestForJson req = new RequestForJson(VeApplication.getAppTravelType());
		pDialog.startNetWork(req.getHotelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
				((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
				if(response.isSuccess()){
					// A nonzero total can still yield an empty list once zero-priced hotels are
					// removed; that case falls to the no-data branch below.
					total = response.getTotal();
					if(total == 0){
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
						contentErrorLayout.setOtherButtonOnclickListener("", null);
					}else{
						//过滤 zdj 为0.0 的酒店不显示在列表中
						ArrayList<Hotel> jdjh = fliterHotel(response.getJdjh());
						if(jdjh != null && !jdjh.isEmpty()){
							contentErrorLayout.setSuccessViewShow();
							adapter.refresh(jdjh, isAdd);
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
							contentErrorLayout.setOtherButtonOnclickListener("", null);
						}
					}
				}else{
					// The server's rtp text is passed to the error view together with the generic
					// service-error message.
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
				} 
				return null;
			}

			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog pDialog) {
				((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
				// A failure while connected shows a refresh prompt; without a connection the error
				// view also gets a button that calls CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(getActivity())){
                	contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
                }else{
                	contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                	contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
                }
			}
		});
	
	}
	
	/**
	 * 设置根视图和列表是否可获取焦点
	 */
	public void refeshFauseAble(boolean focusable) {
		if(getView()!=null){
			getView().setFocusableInTouchMode(focusable);
			getView().setFocusable(focusable);
		}
		if(listView!=null){
			listView.setFocusableInTouchMode(focusable);
			listView.setFocusable(focusable);
		}
    }
	/**
	 * Builds a new list and never changes the input; the test is an exact string match, so "0" or
	 * "0.00" would still be kept.
	 */
	private ArrayList<Hotel> fliterHotel(ArrayList<Hotel> jdjh){
		ArrayList<Hotel> hotels = new ArrayList<Hotel>();
		for(Hotel h : jdjh){
			if(!"0.0".equals(h.getZdj())){
				hotels.add(h);
			}
		}
		return hotels;
	}
}
