/*
 * Provides the shared layout and state views for the flight order list tabs. The constructor
 * inflates the layout supplied by the subclass and wires the pull-to-refresh list into a
 * content-error layout with its buttons. Subclasses supply the layout id, the first-load request
 * and the adapter clearing. They switch between the list and error views through
 * contralSuccessViewShow and contralFailViewShow.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.shgm.R;

public abstract class  FlightOrderListInfoBasePager {

	public View baseview;
	public Context context;
	public PullToRefreshListView baserefreshlistview;
	private ContentErrorLayout contentErrorLayout;
	public FlightOrderListingInterface listinginterface;
	public int position;
	public FlightOrderListTabStripData flightOrderListTabStripData;

	/**
	 * Subclasses read this when a first page comes back empty, to ask the listing interface to
	 * restore this position's screen view.
	 */
	public boolean isscreen;
	
	public boolean isIsscreen() {
		return isscreen;
	}

	public void setIsscreen(boolean isscreen) {
		this.isscreen = isscreen;
	}

	public FlightOrderListInfoBasePager(Context context,FlightOrderListingInterface listinginterface,int position,FlightOrderListTabStripData flightOrderListTabStripData) {
		this.context = context;
		this.listinginterface = listinginterface;
		this.position = position;
		this.flightOrderListTabStripData=flightOrderListTabStripData;
		// getChildView runs here, before the subclass constructor body, so it must not depend on
		// subclass fields.
		baseview = LayoutInflater.from(context).inflate(getChildView(), null);
		contentErrorLayout = (ContentErrorLayout) baseview.findViewById(R.id.promotionlistinfobasepagerview_contenterrorlayout);
		baserefreshlistview = (PullToRefreshListView) baseview.findViewById(R.id.promotionlistinfobasepagerview_lv);
		// Both pull directions start enabled; subclasses narrow this to pull-down once there is no
		// more data.
		baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		contentErrorLayout.init(baserefreshlistview, 1);
		// The left button opens the flight ticket search screen. The cast requires the context to
		// be an Activity.
		contentErrorLayout.setCommonLeftButtonLayout("去预订机票", null, new ContentErrorLayoutInterface(){

			@Override
			public void doButtonOnclick() {
				Intent intent = new Intent(context,FlightTicketSearchActivity.class);
				((Activity)context).startActivity(intent);
			}}, null);
		// The common button reruns the first load by calling getRequestData(true).
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getRequestData(true);
			}
		});
	}
	public abstract void getRequestData(boolean isfirst);

	public View getBaseView(){
		return baseview;
	}
	
	public abstract void cleanAdapterData();
	
	public abstract int getChildView();
	
	public void contralSuccessViewShow(){
		contentErrorLayout.setSuccessViewShow();
	}
	
	/**
	 * errorcode selects the view: 0 for a request failure, 1 for no data, 2 for a server error.
	 * Any other value leaves the layout unchanged.
	 */
	public void contralFailViewShow(String errormsg,int errorcode){
		if(errorcode==0){
			contentErrorLayout.setButtonsVisible(false);
			// Without a connection, the no-network image is shown with an extra button that calls
			// CommonlyLogic.jumpActivity. With a connection, the exception image is shown with the
			// refresh text.
			if(CommonlyLogic.isNetworkConnected(context)){
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, context.getResources().getString(R.string.refresh_data), errormsg);
			}else{
				contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", errormsg);
				contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					
					@Override
					public void doButtonOnclick() {
						 CommonlyLogic.jumpActivity(context);
					}
				});
			}
		}else if(errorcode==1){
			// Only the no-data case shows the buttons, so the search and retry actions are offered
			// there alone.
			contentErrorLayout.setButtonsVisible(true);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, errormsg);
		}else if(errorcode==2){
			contentErrorLayout.setButtonsVisible(false);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, context.getResources().getString(R.string.serviceerror), errormsg);
		}
	}
}
