/*
 * Loads the room list for the hotel open in HotelRoomListActivity and shows it in an expandable
 * list inside a ContentErrorLayout. That layout switches between the list and an error view that
 * has a retry button. The fragment casts its activity to HotelRoomListActivity and reads that
 * activity's public request, both for the adapter's hotel id and for each query. refreshData picks
 * the endpoint from the HotelCache search type. On a reply with rooms, it caches the rooms on the
 * chosen hotel and fills the adapter; otherwise it shows an empty, error or offline state.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.RoomListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class HotelRoomListDataFragment extends BaseFragment{
	private HotelRoomListAdatper adapter;
	private ScrollViewForListView listView;
	private ContentErrorLayout contentView;
	/**
	 * Read from the "MODLE" extra, defaulting to 1. It is passed to the adapter, and mode 2 also
	 * forwards the reply's Tpdz image to the activity.
	 */
	private int model;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		model=getActivity().getIntent().getIntExtra("MODLE", 1);
		contentView=(ContentErrorLayout) inflater.inflate(R.layout.hotel_room_list_data_fragment_layout, container, false);
		// The list is created in code and handed to contentView.init, which places it inside the
		// layout in place of the error view.
		listView = new ScrollViewForListView(getActivity());
		listView.setFocusable(false);  
		listView.setFocusableInTouchMode(false);
		listView.setGroupIndicator(null);
		listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line_gray));
		contentView.init(listView, 0);
		adapter = new HotelRoomListAdatper(getActivity(),((HotelRoomListActivity)getActivity()).request.getJdid(),model);
		listView.setAdapter(adapter);
		// Retry shows a loading message, then runs refreshData again with the activity's current
		// request.
		contentView.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				contentView.setFailViewShowMesage("正在请求房源数据");
				refreshData(((HotelRoomListActivity)getActivity()).request);
			}
		});
		refreshData(((HotelRoomListActivity)getActivity()).request);
		return contentView;
	}
	public void refreshData(RoomListRequest request){
		RequestParams params=null;
		// Search type 1 uses HOTEL_B2G_xyjdjg and any other type uses getRoomList. Both send the
		// same request XML.
		if(1== HotelCache.getInstance().getHotelSearchType()){
			RequestForJson rfjsonb2g=new RequestForJson(VeApplication.getAppTravelType());
			params=rfjsonb2g.HOTEL_B2G_xyjdjg(request.toXML());
		}else{
			RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
			params=requestForJson.getRoomList(request.toXML());
		}
		ProgressDialog progressDialog=new ProgressDialog(getActivity());
		progressDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@SuppressWarnings("unchecked")
			@Override
			public String onSuccess(String result) {
				// Drops the reply if the activity is gone or finishing, so no view is touched
				// after the screen has closed.
				if(getActivity()==null||getActivity().isFinishing())return null;
				RoomListResponse response = PraseUtils.parseJson(result, RoomListResponse.class);
				if(response.isSuccess()){
					ArrayList<HotelRoom> rms=response.getFxlb();
					if(rms!=null&&!rms.isEmpty()){
						//缓存房源
						HotelCache.getInstance().getChooseHotelCache().setRms(rms);
						adapter.refreshAdapter(rms);
						contentView.setSuccessViewShow();
					}else{
						// Hotel code 0 shows the no_data image with a message. Any other code
						// shows icon_hotel_none2 with an empty message. Failed replies at the else
						// branch below follow the same rule, using the reply's Rtp as the message.
						if(VeApplication.getInstance().getHotelCode()==0)
							contentView.setFailViewShowMesage(R.mipmap.no_data,"未请求到有效的房源数据");
						else
							contentView.setFailViewShowMesage(R.drawable.icon_hotel_none2,"");
					}
					// The check runs on any successful reply, even one with no rooms; only mode 2
					// with a non-blank Tpdz passes a one-item URL list to refreshAdv.
					if(2==model&&StringUtils.isNotBlank(response.getTpdz())){
						final ArrayList<String>urls=new ArrayList<>();
						urls.add(response.getTpdz());
						Handler handler =new Handler();
						handler.postAtTime(new Runnable() {
							@Override
							public void run() {
								// The activity is checked again when the runnable runs, because
								// the reply has already been handled by then.
								if(!getActivity().isFinishing()){
									((HotelRoomListActivity)getActivity()).refreshAdv(urls);
								}
							}
						}, 500);
					}
				}else{
					if(VeApplication.getInstance().getHotelCode()==0)
						contentView.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
					else
						contentView.setFailViewShowMesage(R.drawable.icon_hotel_none2,"");
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				if(getActivity()==null||getActivity().isFinishing()){
					return;
				}
				// When the network is up, the error view offers a refresh using msg. When it is
				// down, it shows the no_net image plus a "去设置" button that calls
				// CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(getActivity()))
					contentView.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
				else{
					contentView.setFailViewShowMesage(R.mipmap.no_net, "",msg);
					contentView.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		});
	}
}
