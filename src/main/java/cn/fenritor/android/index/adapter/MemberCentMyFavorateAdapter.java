/*
 * Backs a list of saved favourite products, where each row is a swipeable view showing a type
 * label, an image, a formatted title and a price. The type code from getCplx decides both how a
 * row is drawn and which screen a tap opens; each tap is also stored as browse history. Tapping
 * the delete control asks for confirmation first. doDeleteRequest then sends the delete through
 * one shared request object and, on success, removes the row and refreshes the hosting activity's
 * fragment. The adapter also listens to the swipe state of its rows so that opening one row closes
 * the others.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MemberCentMyFavorateAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener{

	/**
	 * The context is cast to Activity for dialogs and images, and to MemberCentMyFavorateActivity
	 * in doDeleteRequest, so the adapter must be built with that activity.
	 */
	private Context context;
	List<MemberCentMyfavorateinfos> list;
	/**
	 * Rows currently open or being swiped; onOpen walks this list to close every row but the one
	 * just opened.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	/**
	 * One request object is reused by every delete, and each delete overwrites its fields before
	 * the request is sent.
	 */
	CollectProductRequest request = new CollectProductRequest();
	public MemberCentMyFavorateAdapter(Context context, List<MemberCentMyfavorateinfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of an exception.
		return list==null?0:list.size();
	}

	@Override
	public MemberCentMyfavorateinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when a row is deleted.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Rows are inflated once and then reused; the holder kept in the tag saves repeated
		// findViewById lookups.
		if (convertView == null) {
			holderView = new HolderView();
			// The root of this layout must be a SwipeView, because each bind casts the row to one
			// to register this adapter as its swipe listener.
			convertView = View.inflate(context, R.layout.member_cent_myfavorate_item, null);
			holderView.typename_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_producttype_tv);
			holderView.click_layout = (RelativeLayout) convertView.findViewById(R.id.member_cent_myfavorate_clicklayout);
			holderView.title_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_title_tv);
			holderView.price_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_price_tv);
			holderView.delete_tv = (TextView) convertView.findViewById(R.id.membercent_myfavorate_delete_tv);
			holderView.product_img = (ImageView) convertView.findViewById(R.id.member_cent_myfavorate_product_img);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// position and item are final so the click listeners below capture this binding; a
		// recycled row gets fresh listeners on its next bind, replacing the old ones.
		final MemberCentMyfavorateinfos item = getItem(position);
		int width =85;
		int height=65;
		// The same image options, built from 85 by 65, are used for every type except visa.
		ImageOptions options = TravelLogic.getFailedImage(width, height);
		
		((SwipeView)convertView).setOnSwipeStatusChangeListener(this);
		holderView.delete_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentMyFavorateAdapter.class);
				// The delete request is sent only from the dialog's confirm callback, after the
				// dialog is dismissed; declining sends nothing.
				HotelLogic.callSimplePormoDialog((Activity)context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						dialog.dismiss();
						doDeleteRequest(item,position);
					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		// Codes are compared as exact strings; a code that matches no branch leaves the label and
		// image as the recycled row last had them.
		if(item.getCplx().equals("0100")){
			/**国内机票*/
			SetViewUtils.setView(holderView.typename_tv, "国内机票");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0200")){
			/**国际机票*/
			SetViewUtils.setView(holderView.typename_tv, "国际机票");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0300")){
			/**酒店*/
			SetViewUtils.setView(holderView.typename_tv, "酒店");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0400")){
			/**保险*/
			SetViewUtils.setView(holderView.typename_tv, "保险");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0500")){
			/**机场服务*/
			SetViewUtils.setView(holderView.typename_tv, "机场服务");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0600")){
			/**火车票 */
			SetViewUtils.setView(holderView.typename_tv, "火车票");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0700")){
			/**旅游 */
			SetViewUtils.setView(holderView.typename_tv, "旅游");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0800")){
			/**门票 */
			SetViewUtils.setView(holderView.typename_tv, "门票");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}else if(item.getCplx().equals("0900")){
			/**签证 */
			SetViewUtils.setView(holderView.typename_tv, "签证");
			// Visa rows build the image from a "visa_" prefix plus getTbtp, instead of loading
			// getTbtp through the xUtils image loader like the other types.
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.product_img, "visa_"+item.getTbtp());
		}else if(item.getCplx().equals("1000")){
			/**用车 */
			SetViewUtils.setView(holderView.typename_tv, "用车");
			x.image().bind(holderView.product_img, item.getTbtp(),options);
		}
		SetViewUtils.setView(holderView.title_tv, TravelLogic.formatRouteName(item.getCpmc()));
		// The price text is "¥" followed by whatever FormatUtils.formatPrice returns for getZdj.
		SetViewUtils.setView(holderView.price_tv, "¥"+FormatUtils.formatPrice(item.getZdj()));
		holderView.click_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentMyFavorateAdapter.class);
				// lx stays null unless a branch sets it; the 0400, 0500 and 1000 branches open no
				// screen and leave it null, but storeBrowseHistory is still called with it.
				String lx = null;
				if(item.getCplx().equals("0100")){
					/**国内机票*/
					context.startActivity(new Intent(context, FlightTicketCabinListActivity.class).putExtra("cpbh", item.getCpbh()).putExtra("tag", 1));
					lx="0";/**国内机票*/
				}else if(item.getCplx().equals("0200")){
					/**国际机票*/
					context.startActivity(new Intent(context, FlightTicketInternationalCabinListActivity.class).putExtra("cpbh", item.getCpbh()));
					lx="0";/**国际机票*/
				}else if(item.getCplx().equals("0300")){
					/**酒店*/
					context.startActivity(new Intent(context, HotelRoomListActivity.class).putExtra("cpbh", item.getCpbh()));
					lx="2";/**酒店*/
				}else if(item.getCplx().equals("0400")){//保险
					
				}else if(item.getCplx().equals("0500")){//机场服务
					
				}else if(item.getCplx().equals("0600")){/**火车票 */
					context.startActivity(new Intent(context, TrainInfoActivity.class));
					lx="1";/**火车票 */
				}else if(item.getCplx().equals("0700")){/**旅游 */
					// Travel rows pass the price as well as the product number, under different
					// keys than the flight and hotel screens use.
					context.startActivity(new Intent(context, TravelH5QuerySearchActivity.class).putExtra("ZDJG", item.getZdj()).putExtra("MODEL", 1).putExtra("XLBH", item.getCpbh()));
					lx="3";/**旅游 */
				}else if(item.getCplx().equals("0800")){/**门票 */
					context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId", item.getCpbh()));
					lx="4";/**门票 */
				}else if(item.getCplx().equals("0900")){/**签证 */
					// The visa detail screen gets both getGysid and the product number.
					context.startActivity(new Intent(context, VisaInfoDetailActivity.class).putExtra("gysid", item.getGysid()).putExtra("qzid", item.getCpbh()));
					lx="5";/**签证 */
				}else if(item.getCplx().equals("1000")){/**用车 */
					lx = null;
				}
				// Runs after the screen is started, for every type code, including codes that
				// opened nothing.
				CommonlyLogic.storeBrowseHistory(lx, item.getCpbh(), item.getCpmc(), item.getZdj(), item.getGysid());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	private void doDeleteRequest(final MemberCentMyfavorateinfos item, final int position) {
		// "B2G" is the receiver of equals, so a null apptraveltype takes the else branch. This
		// choice decides whether the product number goes into setCpbh or setCpid.
		if("B2G".equals(((MemberCentMyFavorateActivity)context).apptraveltype)){
			request.setCpbh(item.getCpbh());/** 产品编号*/
		}else{
			request.setCpid(item.getCpbh());
		}
		request.setCzlx("D");
		// The request is serialized with toXML and sent through ProgressDialog, which calls back
		// onSuccess or onFailure when the call ends.
		new ProgressDialog(context, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						// On success the backing list shrinks first, so getCount already sees the
						// smaller list when the fragment refresh and notifyDataSetChanged run.
						if (response.isSuccess()) {
							list.remove(position);
							((MemberCentMyFavorateActivity)context).favorateFragment.refreshView(false);
							notifyDataSetChanged();
							ToastUtils.Toast_default("删除成功！");
						} else {
							// The server's getRtp text is shown when present; otherwise a generic
							// failure message is shown.
							ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
						// A network failure leaves the list and the rows unchanged.
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
	}
	
	/**
	 * Holds one row's child views and is stored as that row's tag.
	 */
	class HolderView {
		TextView typename_tv;
		RelativeLayout click_layout;
		TextView title_tv;
		TextView price_tv;
		TextView delete_tv;
		ImageView product_img;
	}

	@Override
	public void onOpen(SwipeView target) {
		// Closes every tracked row other than the one just opened, so after this loop at most one
		// row stays open.
		for(int i=0;i<unClosedSwipeView.size();i++){
			if(unClosedSwipeView.get(i)!=target)
				unClosedSwipeView.get(i).close();
		}
		// The contains check keeps the opened row from being added twice here.
		if(!unClosedSwipeView.contains(target)){
			unClosedSwipeView.add(target);
		}
		
	}

	@Override
	public void onClose(SwipeView view) {
		unClosedSwipeView.remove(view);
	}

	@Override
	public void onSwiping(SwipeView swipeView) {
		unClosedSwipeView.add(swipeView);
	}
	
	/**
	 * A null argument is ignored and the current list is kept; otherwise the new list replaces the
	 * old one by reference and the view is redrawn.
	 */
	public void update(List<MemberCentMyfavorateinfos> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}
	}
}
