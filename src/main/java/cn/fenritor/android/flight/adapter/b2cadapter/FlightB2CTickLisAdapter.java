/*
 * Renders one row per flight in a ticket listing: airline logo and name, flight number and
 * aircraft type, departure and arrival airports with times, a rate shown as a percentage, the
 * lowest price, remaining seats, and the cabin code with its discount. The constructor supplies
 * the list, and updataFlis replaces it. updataFlis also reports the new row count through the page
 * interface before redrawing, so updateInterface has to be called first. Each row gets a click
 * listener that only records the click for analytics.
 */
package cn.fenritor.android.flight.adapter.b2cadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2cresponse.FilghtB2CTicketListingResponseInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightB2CTickLisAdapter extends BaseAdapter {
	/**
	 * 机票信息key
	 */
	public static final String TICKETLISTINGINFO = "ticketListingInfo";
	/** 服务上下文 */
	private Context context;
	/** 机票信息集合 */
	private List<FilghtB2CTicketListingInfo> flis;
	/** 机场缓存对象 */
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	/** 航班返回对象 */
	private FilghtB2CTicketListingResponseInfo listingresponse;
	/** 航班页面接口 */
	private FlightTicketListingInterface listingInterface;

	/**
	 * 机票适配器
	 *
	 * @param context
	 * @param flis
	 *            航班信息集合
	 */
	public FlightB2CTickLisAdapter(Context context, List<FilghtB2CTicketListingInfo> flis) {
		this.context = context;
		this.flis = flis;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view draws nothing instead of failing in
		// getView.
		return flis == null ? 0 : flis.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are looked up by index in flis inside getView, not through getItem or getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FilghtB2CTicketListingInfo info = flis.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_item);
		ImageView left_imag = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
		TextView left_text = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
		TextView center_text = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
		ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
		 TextView  schedule_jie=(TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
		TextView departdate_first = cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		TextView time_first = cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
		TextView departdate_second = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
		TextView time_second = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);
		TextView price = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);//价格
		TextView schedule_discount = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);//数量
		TextView cabintext=cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
		TextView israise= cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class); //退改签

		TextView twotime=cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime,TextView.class);

		TextView jintingtext=cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv,TextView.class); //经停
		SetViewUtils.setView(israise, info.getCbn().getNts());
		// awy must not be null, because it is lowercased to build the logo resource name; for
		// example "CA" becomes "air_line_ca".
		String awy = info.getAwy();

		String baseType = "air_line_";
		String prcice=baseType + awy.toLowerCase();
		// The cast requires the constructor's context to be an Activity; any other Context type
		// throws ClassCastException here.
		SetViewUtils.set_img_icon((Activity) context,left_imag,prcice);

//		航班号
		String fno = info.getFno();
		// c is the airline name looked up in the cache for awy. When the lookup returns null, the
		// name is left out and only "(pmd)|" is shown.
		String c = cityCompose.getAirComp(awy);
			left_text.setText(fno+'|');
//		机型
		String pmd = info.getPmd();
		if (c != null) {
			center_text.setText(c + "(" + pmd + ")|");
		} else {
			center_text.setText( "(" + pmd + ")" +"|");
		}

		if (info.getFrt() != null) {
			// frt is parsed as a decimal fraction and scaled by 100, so "0.85" gives 85 before
			// formatting and the "%" suffix is appended. A non-numeric string throws
			// NumberFormatException. A missing frt shows "0%".
			schedule_jie.setText(FormatUtils.formatPrice(Arith.mul(Double.valueOf(info.getFrt()), 100)) + "%");
		} else {
			schedule_jie.setText("0%");
		}
//		出发机场
		String str = info.getDpc();
		// When the airport lookup returns null, the whole text is blank, including dtm. Otherwise
		// the airport name and dtm are joined with no separator.
		departdate_first.setText(cityCompose.getAirport(str) == null ? "" : cityCompose.getAirport(str) + info.getDtm());
		time_first.setText(info.getDet());

//		到达机场
		String str_2 = info.getArc();
		departdate_second.setText(cityCompose.getAirport(str_2) == null ? "" : cityCompose.getAirport(str_2) + info.getAtm());

		//		到达时间
		String arrivetime = info.getArt();
		// The arrival time can carry a day offset after "+": "08:30+1" puts "08:30" in time_second
		// and "+1" in twotime. Without a plus, twotime is set to empty so a recycled row does not
		// keep an old offset. art must not be null.
		String[] array = arrivetime.split("\\+");
		if (array.length > 1) {
			SetViewUtils.setView(time_second, array[0]);
			SetViewUtils.setView(twotime, "+" + array[1]);
		} else {
			SetViewUtils.setView(time_second, arrivetime);
			SetViewUtils.setView(twotime, "");
		}
		 // The stop marker shows only when stp is exactly "1". Any other value, including null,
		 // hides it.
		 if("1".equals(info.getStp())){
			 jintingtext.setVisibility(View.VISIBLE);
		} else
			{
		 jintingtext.setVisibility(View.GONE);
			}
		price.setText("¥"+FormatUtils.formatPrice(info.getMinPrice()));
		// The cabin's remaining seat value goes through FlightCommonLogic.getSeatNumC before
		// getSeatNum writes it into the quantity view.
		FlightCommonLogic.getSeatNum(
				FlightCommonLogic.getSeatNumC(info.getCbn().getRsn()),
				schedule_discount, false, context);
		String flightcabincode= info.getCbn().getCan();

		double floatdiscount= info.getCbn().getDct();
		// The numeric cabin discount is turned into display text by FlightUtils and shown as
		// "cabin(discount)".
		String discount=FlightUtils.getInstance().controrDiscountShow(floatdiscount);
		cabintext.setText(flightcabincode+"("+discount+")");
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// The click only brackets the analytics tracking calls and does not open anything.
				MethodInfo.onClickEventEnter(v, FlightB2CTickLisAdapter.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * 数据刷新机票信息
	 *
	 * @param listingresponse 航班信息
	 */
	public void updataFlis(FilghtB2CTicketListingResponseInfo listingresponse) {
		// listingresponse must not be null, and listingInterface must already be set, otherwise
		// the next lines throw NullPointerException. A null list from getFlis reports a count of
		// 0.
		this.listingresponse = listingresponse;
		this.flis = listingresponse.getFlis();
		listingInterface.refreshTitleHbCount(flis == null ? 0 : flis.size());
		notifyDataSetChanged();
	}


	private void forward(FilghtTicketListingInfo info) {
	}
	/**
	 * 设置航班页面接口
	 *
	 * @param flightTicketListingInterface
	 */
	public void updateInterface(FlightTicketListingInterface flightTicketListingInterface) {
		// Must be set before updataFlis, which calls refreshTitleHbCount on this interface.
		this.listingInterface = flightTicketListingInterface;
	}
}
