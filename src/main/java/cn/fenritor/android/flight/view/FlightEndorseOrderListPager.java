/*
 * Loads ticket change orders page by page into a pull-to-refresh list, and switches the pager
 * between the list, an empty-result view and error views. Pulling down calls
 * doRequestNetWork(true), which resets the request's start offset and starts a new list. Pulling
 * up sets the offset to the adapter's item count and appends the next page. The shared state is
 * endorseresponse: null means the next successful reply begins a fresh list. Every parsed reply,
 * successful or not, also reports its total to the listing interface as this tab's count.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightEndorseOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketChangeOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class FlightEndorseOrderListPager extends FlightOrderListInfoBasePager {

	/**
	 * Taken from the tab data in the constructor. Its start offset is rewritten before each
	 * request, so this one object carries the paging position between calls.
	 */
	private FlightQueryChangeOrderRequest changeorderrequest ;
	private FlightEndorseOrderListAdapter endorseorderlistadapter;
	/**
	 * Holds every page loaded so far, and later pages are appended to its order list. Null means
	 * the next successful reply is treated as the first page.
	 */
	FlightQueryTicketChangeOrderResponse endorseresponse;

	public FlightEndorseOrderListPager(Context context,
			FlightOrderListTabStripData data,FlightOrderListingInterface foli,int position) {
		super(context, foli, position, data);
		this.changeorderrequest = ( FlightQueryChangeOrderRequest) data.getClzaa();
		endorseorderlistadapter = new FlightEndorseOrderListAdapter(context);
		baserefreshlistview.setAdapter(endorseorderlistadapter);
		baserefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doRequestNetWork(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The offset equals the number of rows already shown: with 20 rows loaded, the
				// next request starts at 20.
				changeorderrequest.setStart(endorseorderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
	}
	
	@Override
	public void getRequestData(boolean isfirst) {
		// Only a first request shows the list view and starts a refresh; any other call does
		// nothing.
		if(isfirst){
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	private void doRequestNetWork(final boolean isclean) {
		if(isclean){
			changeorderrequest.setStart(0);
		}
		ProgressDialog  ping = new ProgressDialog(context,false,true);
		ping.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).querychangeOrder(changeorderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// All view updates are skipped once the hosting activity is finishing, so a late
				// reply leaves a closing screen alone.
				if(((Activity)context)!=null && !((Activity)context).isFinishing()){
					baserefreshlistview.onRefreshComplete();
					FlightQueryTicketChangeOrderResponse changeorderresponse = PraseUtils.parseJson(result, FlightQueryTicketChangeOrderResponse.class);
					String total = null;
					// A refresh drops the accumulated response, so the branch below treats this
					// reply as the first page, and both pull directions are enabled again.
					if (isclean) {
						endorseresponse = null;
						baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
					}
					if(changeorderresponse.isSuccess()){
						if(endorseresponse==null){
							contralSuccessViewShow();
							endorseresponse = changeorderresponse;
							endorseorderlistadapter.updateData(endorseresponse.getDdjh(),changeorderrequest.getRqlx());
							// An empty first page shows the no-data view (code 1) with a prompt
							// built from the request's getRqs and getRqz values. It also sets the
							// tab data's first flag back to true and allows only pull-down.
							if(endorseresponse.getDdjh()==null || endorseresponse.getDdjh().isEmpty()){
								String datashow = CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(changeorderrequest.getRqs(),false,false,false), VeDate.getHotelDate(changeorderrequest.getRqz(),false,false,false));
								contralFailViewShow(datashow, 1);
								flightOrderListTabStripData.setIsfirst(true);
								baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								if(isscreen){
									listinginterface.restoreScreenViewShow(position);
								}
							}
						}else{
							// A non-empty later page is appended. An empty one means nothing is
							// left, so a toast is shown and pull-up is turned off.
							if(changeorderresponse.getDdjh()!=null&&!changeorderresponse.getDdjh().isEmpty()){
								endorseresponse.getDdjh().addAll(changeorderresponse.getDdjh());
								endorseorderlistadapter.updateData(endorseresponse.getDdjh(),changeorderrequest.getRqlx());
								baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
							}else{
								ToastUtils.Toast_default("数据已经加载完毕");
								baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
					}else{
						// A failed reply switches to the server-error view (code 2) only on a
						// refresh; a failed load-more keeps the rows already shown.
						if(isclean){
							contralFailViewShow(changeorderresponse.getRtp(),2);
							endorseorderlistadapter.updateData(null,changeorderrequest.getRqlx());
						}
					}
					total = changeorderresponse.getTotal();
					// The total string becomes the tab count. "12" gives 12, and a null or empty
					// string changes nothing. A non-numeric value such as "n/a" throws into the
					// catch, which sets 0.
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
					// flag; a failed load-more only stops the spinner.
					if(isclean){
						contralFailViewShow(msg,0);
						flightOrderListTabStripData.setIsfirst(true);
					}
				}
			}
		});
	}

	@Override
	public void cleanAdapterData() {
		// Drops the stored pages, empties the adapter, and reports the adapter's resulting count
		// as the tab count.
		endorseresponse=null;
		endorseorderlistadapter.updateData(null,changeorderrequest.getRqlx());
		listinginterface.refreshPagerCount(position, endorseorderlistadapter.getRealilyCount());
	}

	@Override
	public int getChildView() {
		return R.layout.flightorderlistview;
	}

}
