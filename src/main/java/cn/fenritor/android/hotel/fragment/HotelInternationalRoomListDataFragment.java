/*
 * Loads and shows the room list for the hotel held in HotelInternationalRoomListActivity. That
 * activity must host this fragment, because onCreateView and the retry and advert code cast
 * getActivity() to it and read its request field. onCreateView builds a ScrollViewForListView
 * inside ContentErrorLayout and calls refreshData at once with the activity's RoomListRequest; the
 * retry button repeats that call. refreshData picks one of two endpoints by HotelCache's hotel
 * search type. A non-empty room list goes into the chosen-hotel cache and the adapter, and for
 * model 2 a tpdz value is passed back to the activity.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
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
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.adapter.HoteInternationalRoomListAdatper;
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

/**
 * 酒店房源列表data
 *  
 */
public class HotelInternationalRoomListDataFragment extends BaseFragment
{
	private ContentErrorLayout contentView;

	private ScrollViewForListView listView;

	private HoteInternationalRoomListAdatper adapter;

	private int model;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Intent intent = getActivity().getIntent();
		// model comes from the host activity's Intent extra "MODLE", defaulting to 1, not from
		// fragment arguments.
		model = intent.getIntExtra("MODLE", 1);
		contentView = (ContentErrorLayout) inflater.inflate(R.layout.hotel_room_internationallist_data_fragment_layout, container, false);
		listView = new ScrollViewForListView(getActivity());
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		listView.setGroupIndicator(null);
		listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line_gray));
		// The list is created in code and handed to contentView.init as its content, with the
		// divider taken from the line_gray drawable.
		contentView.init(listView,0);
		// The adapter is given the hotel's jdid from the activity's request, plus model.
		adapter = new HoteInternationalRoomListAdatper(getActivity(),((HotelInternationalRoomListActivity) getActivity()).request.getJdid(),model);
		listView.setAdapter(adapter);
		contentView.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retry first shows the "requesting" message in the fail view, then repeats the
				// same request.
				contentView.setFailViewShowMesage("正在请求房源数据");
				refreshData(((HotelInternationalRoomListActivity) getActivity()).request);
			}
		});
		refreshData(((HotelInternationalRoomListActivity) getActivity()).request);
		return contentView;
	}

	public void refreshData(RoomListRequest roomListRequest)
	{
		RequestParams params = null;
		// Search type 1 calls HOTEL_B2G_xyjdjg and every other value calls getRoomList. Both send
		// the same request XML.
		if (HotelCache.getInstance().getHotelSearchType() == 1)
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).HOTEL_B2G_xyjdjg(roomListRequest.toXML());
		}
		else
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).getRoomList(roomListRequest.toXML());
		}

		new ProgressDialog(getActivity()).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result)
			{
				if (getActivity() != null && !getActivity().isFinishing())
				{
					RoomListResponse roomListResponse = PraseUtils.parseJson(result, RoomListResponse.class);
					if (roomListResponse.isSuccess())
					{
						ArrayList<HotelRoom> roomList = roomListResponse.getFxlb();
						// A null or empty fxlb counts as no data. The no_data view is shown and
						// neither the cache nor the adapter is changed.
						if(roomList!=null &&!roomList.isEmpty()){
						    // Rooms are stored as the chosen hotel's rms before the adapter is
						    // refreshed, so both hold the same list.
						    HotelCache.getInstance().getChooseHotelCache().setRms(roomList);
                            adapter.refreshAdapter(roomList);
                            contentView.setSuccessViewShow();
                        }else{
                            contentView.setFailViewShowMesage(R.mipmap.no_data, "未请求到有效的房源数据");
                        }
						
						// Only model 2 with a non-blank tpdz passes the address on, wrapped as a
						// single-item list for refreshAdv.
						if(2 == model&&StringUtils.isNotBlank(roomListResponse.getTpdz())){
						    final ArrayList<String> urls = new ArrayList<String>();
	                        urls.add(roomListResponse.getTpdz());
	                           // The posted task checks again that the activity is not finishing
	                           // before handing over the URLs.
	                           new Handler().postAtTime(new Runnable() {
	                            @Override
	                            public void run() {
	                                if (!getActivity().isFinishing())
	                                    ((HotelInternationalRoomListActivity) getActivity()).refreshAdv(urls);
	                            }
	                        }, 500);
						}
					}
					else
					{// 请求失败
						// The server's rtp text is shown with the system_wrong image.
						contentView.setFailViewShowMesage(R.mipmap.system_wrong, roomListResponse.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
			{
				if (getActivity() != null && !getActivity().isFinishing())
				{
					// With a connection, the error uses system_exception and the refresh_data
					// string. Without one, it uses no_net and adds a settings button that calls
					// CommonlyLogic.jumpActivity.
					if (CommonlyLogic.isNetworkConnected(getActivity())) {
						contentView.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
					} else {
						contentView.setFailViewShowMesage(R.mipmap.no_net,"", msg);
						contentView.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
				}
			}
		});
	}
}
