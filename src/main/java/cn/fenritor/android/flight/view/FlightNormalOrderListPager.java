/*
 * Loads ordinary ticket orders into a pull-to-refresh list page by page, using the ticket order
 * query instead of the change-order query. A pull-down refresh resets the start offset to zero and
 * empties the adapter as soon as the reply arrives, then rebuilds the list from that page. A
 * pull-up appends the next page, fetched at an offset equal to the adapter's count. orderesponse
 * keeps the pages loaded so far, and each parsed reply reports its total to the listing interface.
 * The tab at position 0 starts refreshing as soon as it is built.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightNormalOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class FlightNormalOrderListPager extends FlightOrderListInfoBasePager {

	private FlightQueryTicketOrderRequest normalorderRequest;
	/**
	 * Accumulated pages. Null means the next successful reply is treated as the first page and
	 * replaces the list.
	 */
	private FlightQueryTicketOrderResponse orderesponse;
	private FlightNormalOrderListAdapter orderlistadapter;
	
	public FlightNormalOrderListPager(Context context,
			FlightOrderListTabStripData data,FlightOrderListingInterface foli,int position) {
		super(context, foli, position, data);
		this.normalorderRequest = (FlightQueryTicketOrderRequest) data.getClzaa();
		orderlistadapter = new FlightNormalOrderListAdapter(context);
		baserefreshlistview.setAdapter(orderlistadapter);
		baserefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doRequestNetWork(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page starts after the rows already shown: 20 rows loaded gives a start
				// of 20.
				normalorderRequest.setStart(orderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
		// Only the first tab starts loading in its constructor. Other tabs load through
		// getRequestData(true) or a pull by the user.
		if(position==0){
			baserefreshlistview.setRefreshing();
		}
	}

	@Override
	public void getRequestData(boolean isfirst) {
		if(isfirst){
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	/**
	 * islean true means a refresh from offset zero; false means a load-more at the offset set by
	 * the pull-up listener.
	 */
	private void doRequestNetWork(final boolean islean) {
		if(islean){
		normalorderRequest.setStart(0);
		}
		ProgressDialog  ping = new ProgressDialog(context,false,true);
		ping.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTicketOrder(normalorderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// Nothing is updated once the activity is finishing, so a reply that arrives late
				// does not touch a closing screen.
				if(((Activity)context)!=null && !((Activity)context).isFinishing()){
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketOrderResponse ddjh = PraseUtils.parseJson(result, FlightQueryTicketOrderResponse.class);
					String total = null;
					// On a refresh the adapter is emptied before success is checked, so even a
					// failed refresh leaves no old rows.
					if(islean){
						orderesponse=null;
						orderlistadapter.updateData(null,normalorderRequest.getRqlx())	;
						baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
					}
						if(ddjh.isSuccess()){
							// For the first page, the list is shown. If the result is empty, the
							// no-data view (code 1) appears instead, the tab's first flag is
							// reset, and only pull-down is allowed.
							if(orderesponse==null){
								contralSuccessViewShow();
								orderesponse = ddjh;
								orderlistadapter.updateData(orderesponse.getDdjh(),normalorderRequest.getRqlx());
								if(orderesponse.getDdjh()==null||orderesponse.getDdjh().isEmpty()){
									String datashow = CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(normalorderRequest.getRqs(),false,false,false), VeDate.getHotelDate(normalorderRequest.getRqz(),false,false,false));
									contralFailViewShow(datashow,1);
									flightOrderListTabStripData.setIsfirst(true);
									baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									if(isscreen){
										listinginterface.restoreScreenViewShow(position);
									}
								}
							}else{
								// A non-empty later page is appended, so 20 stored rows plus 10
								// received gives 30. An empty page turns off pull-up and shows a
								// toast.
								if(ddjh.getDdjh()!=null && !ddjh.getDdjh().isEmpty()){
									orderesponse.getDdjh().addAll(ddjh.getDdjh());
									orderlistadapter.updateData(orderesponse.getDdjh(),normalorderRequest.getRqlx());
									baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
								}else{
									baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									ToastUtils.Toast_default("数据已经加载完毕！");
								}
							}
						}else{
							// An unsuccessful reply shows the server-error view (code 2) only on a
							// refresh; a failed load-more keeps the current rows.
							if(islean){
							contralFailViewShow(ddjh.getRtp(),2);
							orderlistadapter.updateData(null,normalorderRequest.getRqlx());
							}
						}
					total = ddjh.getTotal();
					// A numeric total such as "8" sets the tab count to 8, and an empty total
					// leaves it unchanged. A non-numeric total throws into the catch, which
					// reports 0.
					try {
						if(!TextUtils.isEmpty(total)){
							int i = Integer.parseInt(total);
							listinginterface.refreshPagerCount(position, i);
						}
					} catch (Exception e) {
						listinginterface.refreshPagerCount(position, 0);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String msg,ProgressDialog dialog) {
				if(((Activity)context)!=null && !((Activity)context).isFinishing()){
					baserefreshlistview.onRefreshComplete();
					// A transport failure on a refresh shows the code-0 view and resets the first
					// flag; during load-more it only ends the refresh animation.
					if(islean){
						contralFailViewShow(msg,0);
						flightOrderListTabStripData.setIsfirst(true);
					}
				}
			}
		});
		
	}

	@Override
	public void cleanAdapterData() {
		// Clears the stored pages and the adapter, then reports the adapter's count as the new tab
		// count.
		orderesponse = null;
		orderlistadapter.updateData(null,normalorderRequest.getRqlx())	;
		listinginterface.refreshPagerCount(position, orderlistadapter.getRealilyCount());
	}

	@Override
	public int getChildView() {
		return R.layout.flightorderlistview;
	}

}
