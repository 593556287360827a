/*
 * Binds flight listing entries into the rows of a flight ticket list and opens the cabin list
 * screen for a chosen flight. Rows come either from the constructor or from updataFlis. updataFlis
 * stores the whole response, keeps only coupon flights when type is 1, reports the resulting count
 * to the listing interface and redraws. getView resolves airline and airport names through a
 * CacheFlightCityCompose instance and fills price, seat and discount views from each entry's cwdx
 * detail. forward needs updataFlis to have stored a non-null response first, because
 * forwardActivity copies that response's sid onto the entry before starting the activity.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightListingPassengerInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightTickLisAdapter extends BaseAdapter {

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	/**
	 * Rows currently shown; updataFlis replaces this list, and it may be null.
	 */
	private List<FilghtTicketListingInfo> flis;
	/**
	 * Last response passed to updataFlis; forwardActivity reads its sid.
	 */
	private FilghtTicketListingResponseInfo listingresponse;
	private Context context;
	/**
	 * Receives the row count from every updataFlis call, so it must be set through updateInterface
	 * before updataFlis runs.
	 */
	private FlightTicketListingInterface listingInterface;
	public static final String TICKETLISTINGINFO = "ticketListingInfo";
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	//1--选择优惠券过来，只显示含优惠券的航班
	private int type = -1 ;
	private final String apptraveltype;
	public FlightTickLisAdapter(Context context, List<FilghtTicketListingInfo> flis){
		this.context = context;
		this.flis = flis;
		apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return null == flis ? 0 : flis.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightTicketDetailResInfo cwdx;
		// Rows only exist for positions below getCount, so flis is non-null here.
		FilghtTicketListingInfo info = flis.get(position);
		// Every view below is looked up through this holder, and the holder's convertView is what
		// getView returns.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_newitem);
		ImageView flight_img = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
		//航班号
		TextView hbh_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
		//航空公司名称
		TextView flight_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
		ImageView weiimg = cvh.getView(R.id.itemlist_weiimg,ImageView.class);
		//准点率
		TextView starthc = (TextView)cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
		//出发机场名称
		TextView startcity = cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		//出发时间
		TextView star = cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
		//到达机场
		TextView ddcity = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
		//到达时间
		TextView arr = cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);

		TextView price = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
		//座位数
		TextView seat = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
		//折扣
		TextView zk = cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
		TextView tgq =cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
		TextView time_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
		// 经停
		TextView stop_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv, TextView.class);
		//机型
		TextView ll_flight_jx=(TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_jx);
		//准点率分割线
		TextView frtline = (TextView)cvh.getView(R.id.flight_ticketlisting_adapteritem_frtline);
		TextView ticketpricetv = cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketpricetv, TextView.class);
		
		/**优惠券**/
		TextView flightactivityname = cvh.getView(R.id.flight_yjcp_layout_name, TextView.class);
		LinearLayout hascoupons = (LinearLayout) cvh.getView(R.id.ll_hascoupons);
		
		Log.e("---hascoupons--", info.isHasCoupons()+"");
		Log.e("---hasActivityCoupons--", info.isHasActivityCoupons()+"");
		
		// The badge uses INVISIBLE rather than GONE, so it keeps its space and rows line up
		// whether or not a flight has coupons.
		if (info.isHasCoupons()|| info.isHasActivityCoupons()) {
			hascoupons.setVisibility(View.VISIBLE);
		} else {
			hascoupons.setVisibility(View.INVISIBLE);
		}
		
		String actectiponName = info.getActivityPackageName();
		// The activity package name is shown only for activity coupons that have a non-empty name;
		// every other row falls back to the fixed label.
		if(info.isHasActivityCoupons() && !TextUtils.isEmpty(actectiponName)) {
			flightactivityname.setText(""+actectiponName);
		} else {
			//默认是出行礼包
			flightactivityname.setText("出行礼包");
		}
		
		/**机票**/
		cwdx = info.getCwdx();
		String hkgs = info.getHkgs(); //航空公司二字码
		// The lower-cased carrier code selects the airline icon; hkgs must be non-null or this
		// line throws.
		String hkgsymb = hkgs.toLowerCase();
		SetViewUtils.set_img_icon_flight((Activity)context, flight_img, hkgsymb);
	
		// The display name is looked up from the carrier code in the cache; an empty result leaves
		// the name blank.
		String hkmc = cityCompose.getAirComp(hkgs);
		
		//航班号
		FlightCommonLogic.setHbhViewShow(hbh_tv, info.getHbh(), context, R.color.indicator_blue);
		
		info.getJx();
		// 航空公司
		flight_tv.setText(hkmc);
		LinearLayout layout = (LinearLayout)cvh.getView(R.id.ll_flight);
		// A name containing the literal tested here gets the red background and white text, while
		// any other airline, including an unknown one, gets the white background and pale-black
		// text. Both branches set both properties, so a recycled row never keeps the previous
		// row's colours.
		if(!TextUtils.isEmpty(hkmc) && hkmc.contains("深航")){
			layout.setBackgroundResource(R.drawable.shape_red_flight);
			flight_tv.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			 flight_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			layout.setBackgroundResource(R.drawable.shape_white_flight);
		}
		// 机型
		SetViewUtils.setView(ll_flight_jx, info.getJx());
		
		//准点率
		frtline.setVisibility(View.VISIBLE);
		try {
			// Empty zdl hides the divider. "0" or "0.0" parses to 0, which clears the text and
			// hides the divider, and "92.5" shows as a percentage through formatPrice. A
			// non-numeric value such as "N/A" makes valueOf throw, so the raw string is shown with
			// the divider still visible.
			if(null==info.getZdl()||TextUtils.isEmpty(info.getZdl())){
				starthc.setText("");
				frtline.setVisibility(View.GONE);
			} else {
				Double dou = Double.valueOf(info.getZdl());
				if(dou==0){
					starthc.setText("");
					frtline.setVisibility(View.GONE);
				}else{
					starthc.setText("准点率" + FormatUtils.formatPrice(dou) +"%");
				}
			}
		} catch (Exception e) {
			starthc.setText(info.getZdl());
		}
		//起飞名称
		String cfjc = info.getCfjc(); //起飞机场三字码
		String cfh = TextUtils.isEmpty(info.getCfhzl()) ? "" : info.getCfhzl(); //航站楼
		// The airport name comes from the three-letter code. The longer suffix is tested first, so
		// a name carrying it loses the whole suffix rather than only its shorter tail, and then
		// the terminal text is appended.
		String ori_airname = cityCompose.getAirport(cfjc);
		ori_airname = TextUtils.isEmpty(ori_airname) ? "" : ori_airname ;
		if(ori_airname.contains("国际机场")){
			ori_airname = ori_airname.replace("国际机场", "");
		}else{
			if(ori_airname.contains("机场")){
				ori_airname = ori_airname.replace("机场", "");
			}
		}
		
		startcity.setText(ori_airname + cfh);
		//起飞时间
		String qfsj = info.getCfsj();
		star.setText(qfsj);
		
		String ddjc = info.getDdjc(); //达到机场三字码
		String ddh =  TextUtils.isEmpty(info.getDdhzl()) ? "" : info.getDdhzl();//航站楼
		// The arrival airport is trimmed the same way as the departure airport.
		String mdd_airname = cityCompose.getAirport(ddjc);
		mdd_airname = TextUtils.isEmpty(mdd_airname) ? "" : mdd_airname ;
		if(mdd_airname.contains("国际机场")){
			mdd_airname = mdd_airname.replace("国际机场", "");
		}else{
			if(mdd_airname.contains("机场")){
				mdd_airname = mdd_airname.replace("机场", "");
			}
		}
		ddcity.setText(mdd_airname + ddh);
		
		String ddsj = info.getDdsj();
		// The arrival time may carry a day offset after '+'. For example, "08:30+1" shows "08:30"
		// plus a separate "+1" label, while "08:30" hides that label. ddsj must be non-null.
		String[] ddsjs = ddsj.split("\\+");
		if(ddsjs.length > 1){
			SetViewUtils.setView(arr, ddsjs[0]);
			SetViewUtils.setView(time_tv, "+" + ddsjs[1]);
			time_tv.setVisibility(View.VISIBLE);
		}else{
			SetViewUtils.setView(arr, ddsj);
			SetViewUtils.setView(time_tv, "");
			time_tv.setVisibility(View.GONE);
		}
		
		// Only the exact string "1" marks a stopover flight.
		if("1".equals(info.getSfjt())){
			stop_tv.setVisibility(View.VISIBLE);
		}else{
			stop_tv.setVisibility(View.GONE);
		}
		
		String mp = info.getMinPrice();
		// The formatted text, not the raw value, is compared with "0" further down to switch the
		// row to the special-fare prompt.
		String minPrice = FormatUtils.formatPrice(mp);
		price.setText(minPrice);
		ticketpricetv.setVisibility(View.VISIBLE);
		price.setVisibility(View.VISIBLE);
		
		zk.setVisibility(View.VISIBLE);
		tgq.setVisibility(View.VISIBLE);
		weiimg.setVisibility(View.VISIBLE);
		
		zk.setVisibility(View.GONE);
		
		seat.setVisibility(View.VISIBLE);
		ticketpricetv.setText("¥");
		// Without cwdx detail, the price, discount, refund note, deviation icon and seat count are
		// all hidden, and the seat view is given "0".
		if(null!=cwdx){
			SetViewUtils.setView(tgq, cwdx.getTgqjc());
			// The deviation icon needs both the cabin's own flag and the global display setting
			// from CacheB2GData.
			if(cwdx.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
				weiimg.setVisibility(View.VISIBLE);
				zk.setVisibility(View.GONE);
			} else {
				weiimg.setVisibility(View.GONE);
			}
		
			// The raw zws value is mapped through getSeatNumC and then written into the seat view;
			// a mapped value of "A" hides the seat view entirely.
			String seatNum = FlightCommonLogic.getSeatNumC(cwdx.getZws());
			FlightCommonLogic.getSeatNum(seatNum, seat,false,context);	
			 if("A".equals(seatNum)){
				seat.setVisibility(View.GONE);
			 }else{
				seat.setVisibility(View.VISIBLE);
			 }
			// A price that formats to "0" hides the number and the refund note, and turns the
			// currency label into the special-fare prompt.
			if("0".equals(minPrice)){
				price.setVisibility(View.GONE);
				ticketpricetv.setText("获取特价");
				tgq.setVisibility(View.GONE);
			}
			// A seat value of "0" hides the price block, the discount and the refund note. Because
			// it runs after the price check, it also hides the special-fare prompt label.
			if("0".equals(seatNum)){
				ticketpricetv.setVisibility(View.GONE);
				price.setVisibility(View.GONE);
				zk.setVisibility(View.GONE);
				tgq.setVisibility(View.GONE);
			}
			String cwjc = "";
			if (TextUtils.isEmpty(cwdx.getCwmc())) {
				cwjc = "";
			}else {
				cwjc =cwdx.getCwmc();
			}
			// cwzk is a fraction: "0.85" times 100 gives 85.0, and controrDiscountShow turns that
			// into the discount text placed after the cabin name. A non-numeric cwzk makes valueOf
			// throw out of getView.
			if (StringUtils.isNotBlank(cwdx.getCwzk())) {
				double cwzk = Arith.mul(Double.valueOf(cwdx.getCwzk()), 100.0);
				zk.setText(cwjc + FlightUtils.getInstance().controrDiscountShow(cwzk));
			} else {
				zk.setText(cwjc);
			}
		} else {
			ticketpricetv.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			zk.setVisibility(View.GONE);
			tgq.setVisibility(View.GONE);
			weiimg.setVisibility(View.GONE);
			seat.setVisibility(View.GONE);
			FlightCommonLogic.getSeatNum("0", seat,false,context);
		}
		//是否显示退改签
		try {
			// tgq is forced GONE whenever its own visibility is VISIBLE, whether or not the row is
			// attached yet. Any exception from the check is ignored.
			if(!FlightCommonLogic.isShowFlightTgqXs()) {
				if(tgq.getVisibility() == View.VISIBLE){
					tgq.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			
		}
		
		return cvh.convertView;
	}

	
	/**
	 * 判断乘机人列表中是否有乘机人带有违背信息代码，只要有一个就返回true
	 */
	
	private boolean boooleanCabinIsWeibei(List<FlightListingPassengerInfo> cts) {
		// Returns true at the first passenger with a non-empty wbsxdm; a null or empty list, and
		// null entries, count as no deviation.
		if(cts == null || cts.isEmpty()) {
			return false;
		} 
		for(int i = 0; i < cts.size(); i++) {
			FlightListingPassengerInfo passinfo = cts.get(i);
			if(passinfo != null) {
				if(!TextUtils.isEmpty(passinfo.getWbsxdm())) {
					return true;
				}
			}
		}
		return false;
	}

	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	/**
	 * setType must run before this for the filter to apply. For example, with type 1 and five
	 * flights of which two have coupons, flis becomes a new list of those two and the title count
	 * shows 2. Only isHasCoupons is tested, so entries that have only activity coupons are left
	 * out; any other type keeps the response's own list.
	 */
	public void updataFlis(FilghtTicketListingResponseInfo rsp) {
		this.listingresponse = rsp;
		if(null!=rsp){
			this.flis = rsp.getHbjh();
			Log.e("--updataFlis-", "----");
			//过滤出只含优惠券的item
			if(this.type == 1 && flis != null && flis.size() > 0) {
				List<FilghtTicketListingInfo> couponFlis = new ArrayList<FilghtTicketListingInfo>();
				for(FilghtTicketListingInfo info : flis) {
					if(info.isHasCoupons()) {
						couponFlis.add(info);
					}
				}
				flis = couponFlis;
			}
			listingInterface.refreshTitleHbCount(flis != null ?flis.size() : 0);
		}else{
			// A null response clears the rows and sets the count to zero; listingresponse is null
			// as well, so forward must not be called afterwards.
			this.flis = null ;
			listingInterface.refreshTitleHbCount(0);
		}
		notifyDataSetChanged();
	}

	//跳转到舱位列表，共享航班先弹出提示
	public void forward(final FilghtTicketListingInfo ticketListingInfo) {
		String hbh = ticketListingInfo.getHbh();
		String tempFlight = TextUtils.isEmpty(ticketListingInfo.getCyhbh()) ? "": ticketListingInfo.getCyhbh();

		// A '*' in hbh marks a shared flight. The dialog shows cyhbh, or an empty string when it
		// is absent, and only the confirm button goes on to the cabin list; cancel just closes the
		// dialog. hbh must be non-null.
		if (hbh.contains("*")) {
			final CustomDialog customDialog = new CustomDialog(context);
			customDialog.setTitle("提示");
			customDialog.setMessage("您预订的是共享航班，实际承运航班号是 " + tempFlight
					+ ",请按实际承运航班办理值机！");
			customDialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();

				}
			});
			customDialog.setRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					forwardActivity(ticketListingInfo);

					customDialog.dismiss();

				}
			});
			customDialog.show();
		} else {
			forwardActivity(ticketListingInfo);
		}
	}

	public void updateInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	private void forwardActivity(FilghtTicketListingInfo ticketListingInfo) {
		Intent codeIntent = new Intent(context, FlightTicketCabinListActivity.class);
		// The sid is set on the entry before the entry goes into the intent, so the cabin list
		// receives both together; the extra key has the same text as TICKETLISTINGINFO.
		ticketListingInfo.setSid(listingresponse.getSid());
		codeIntent.putExtra("ticketListingInfo", ticketListingInfo);
		context.startActivity(codeIntent);
	}

	/**
	 * Returns the current list itself, after any coupon filtering, or null.
	 */
	public List<FilghtTicketListingInfo> getDatas() {
		return flis;
	}
	
}
