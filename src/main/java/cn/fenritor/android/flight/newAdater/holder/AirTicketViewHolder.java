/*
 * Turns one flight-listing entry into row content. initView inflates a layout, caches its child
 * views in public fields and tags the root with this holder. Each reset method derives one display
 * string from a FilghtTicketListingInfo. The string methods read only their arguments and never
 * touch the cached views, so callers assign the results themselves. resetCabinTypeString is the
 * only one that uses another method here, passing the cabin discount to controrDiscountShow.
 */
package cn.fenritor.android.flight.newAdater.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.utils.Operation;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class AirTicketViewHolder {

	/**
	 * These fields point into the row layout and are filled by initView. They stay null until
	 * initView has run and always refer to the most recently inflated view.
	 */
	public TextView tvFxsj;
	public ImageView img;
	public TextView hangbanname;
	public TextView weiimg;
	public TextView zhundianlv;
	public TextView chufahangzhanlou;
	public TextView chufatime;
	public TextView arrivezhanlou;
	public TextView arrivetime;
	public TextView ticketprice;
	public TextView ticketstate;
	public TextView discountstate;
	public TextView ticketrefund;
	public TextView twotime;
	public TextView jingting_tv;
	public LinearLayout rightPriceView;
	public LinearLayout rightPriceEmptyView;
	public LinearLayout llCount;
	public TextView tvActName;
	public TextView tvZy;
	public LinearLayout llHascoupons;
	public ImageView yip_text_kname;
	public RelativeLayout tv_vip_info;
	public ImageView cpb2_icon1;
	public TextView cpb1;
	public ImageView cpb2_icon2;
	public TextView cpb2;
	public ImageView cpb2_icon3;
	public TextView cpb3;
	public ImageView tv_vip_xq;
	public RelativeLayout tv_gp_info;
	public ImageView gpqy_icon1;
	public TextView gpqy1;
	public ImageView gpqy_icon2;
	public TextView gpqy2;
	public ImageView gpqy_icon3;
	public TextView gpqy3;

	/**
	 * Inflating with no parent means root attributes that depend on a parent layout are not
	 * applied. Each child is then looked up by id, and an id missing from the layout leaves its
	 * field null. Setting this holder as the root's tag lets a caller get the cached references
	 * back through getTag instead of searching again.
	 */
	public View initView(Context context, int layout) {
		View view = LayoutInflater.from(context).inflate(layout, null);
		tvFxsj = (TextView) view.findViewById(R.id.tv_fxsj);
		img = (ImageView) view.findViewById(R.id.flight_ticketlisting_adapteritem_flight_img);
		hangbanname = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_flight_name);
		llCount = (LinearLayout) view.findViewById(R.id.ll_count);
		weiimg = (TextView) view.findViewById(R.id.itemlist_weiimg);
		zhundianlv = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_frt);
		rightPriceView = (LinearLayout) view.findViewById(R.id.right_price_view);
		rightPriceEmptyView = (LinearLayout) view.findViewById(R.id.right_price_empty_view);
		chufahangzhanlou = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_dtm);

		chufatime = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_starttime);
		arrivezhanlou = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_arrivecity);
		arrivetime = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_arrivetime);

		ticketprice = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_ticketprice);
		ticketstate = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_ticketstate);
		discountstate = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_discountstate);
		ticketrefund = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_refund);

		twotime = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_twotime);
		jingting_tv = (TextView) view.findViewById(R.id.flight_ticketlisting_adapteritem_jingting_tv);

		tvActName = (TextView) view.findViewById(R.id.flight_yjcp_layout_name);
		tvZy = (TextView) view.findViewById(R.id.tv_zy);
		llHascoupons = (LinearLayout) view.findViewById(R.id.ll_hascoupons);

		yip_text_kname = (ImageView) view.findViewById(R.id.yip_text_kname);

		tv_vip_info = (RelativeLayout) view.findViewById(R.id.tv_vip_info);
		cpb2_icon1 = (ImageView) view.findViewById(R.id.cpb2_icon1);
		cpb1 = (TextView) view.findViewById(R.id.cpb1);
		cpb2_icon2 = (ImageView) view.findViewById(R.id.cpb2_icon2);
		cpb2 = (TextView) view.findViewById(R.id.cpb2);
		cpb2_icon3 = (ImageView) view.findViewById(R.id.cpb2_icon3);
		cpb3 = (TextView) view.findViewById(R.id.cpb3);
		tv_vip_xq = (ImageView) view.findViewById(R.id.tv_vip_xq);

		tv_gp_info = (RelativeLayout) view.findViewById(R.id.tv_gp_info);
		gpqy_icon1 = (ImageView) view.findViewById(R.id.gpqy_icon1);
		gpqy1 = (TextView) view.findViewById(R.id.gpqy1);
		gpqy_icon2 = (ImageView) view.findViewById(R.id.gpqy_icon2);
		gpqy2 = (TextView) view.findViewById(R.id.gpqy2);
		gpqy_icon3 = (ImageView) view.findViewById(R.id.gpqy_icon3);
		gpqy3 = (TextView) view.findViewById(R.id.gpqy3);
		view.setTag(this);
		return view;
	}

	/**
	 * A punctuality part is added only when zdl parses to a nonzero number. The meal name follows,
	 * and "  |  " is inserted only when something precedes it. A null csmc falls back to 无餐, so
	 * the result is never empty; for example, zdl "0" with a null csmc gives just 无餐. A
	 * non-numeric zdl makes Double.valueOf throw.
	 */
	public String resetInfoString(FilghtTicketListingInfo ticketListingInfo) {

		String resShow = "";

		if (ticketListingInfo.getZdl() != null && !TextUtils.isEmpty(ticketListingInfo.getZdl())) {

			Double f = Double.valueOf(ticketListingInfo.getZdl());
			if (f.doubleValue() != 0) {
				resShow = "准点率" + FormatUtils.formatPrice(f.doubleValue()) + "%";
			}

		}
		if (ticketListingInfo.getCsmc() != null && !ticketListingInfo.getCsmc().equals("无餐")) {
			resShow += (resShow.equals("") ? "" : "  |  ") + ticketListingInfo.getCsmc();
		} else {
			resShow += (resShow.equals("") ? "" : "  |  ") + "无餐";
		}

		return resShow;
	}

	public SpannableString resetShared(FilghtTicketListingInfo ticketListingInfo, String hbmc) {
		SpannableString s;
		// An asterisk in the flight number takes this branch. The asterisks are stripped, "  |
		// 共享" is appended, and the span colours only the last two characters, exactly 共享, red.
		// Name and number are joined with no separator, and getHbh must not be null.
		if (ticketListingInfo.getHbh().contains("*")) {
			String flightNo = ticketListingInfo.getHbh().replace("*", "");
			s = new SpannableString(hbmc + flightNo + "  |  " + ticketListingInfo.getJx() + "  |  共享");
			s.setSpan(new ForegroundColorSpan(Color.parseColor("#EE2934")), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else {

			s = new SpannableString(hbmc + ticketListingInfo.getHbh() + "  |  " + ticketListingInfo.getJx());

		}
		return s;
	}

	/**
	 * A blank minPrice returns an empty string. A nonzero price with a null cwdx returns null, and
	 * a zero price returns the bare cabin name. The formatted price must parse as an int, or
	 * Integer.valueOf throws. For example, a cwzk whose product with 100.0 is 85 reaches the 0–100
	 * branch of controrDiscountShow.
	 */
	public String resetCabinTypeString(FilghtTicketListingInfo ticketListingInfo) {
		if (StringUtils.isBlank(ticketListingInfo.getMinPrice())) {
			return "";
		}
		int minPriceInt = Integer.valueOf(FormatUtils.formatPrice(ticketListingInfo.getMinPrice())).intValue();
		if (minPriceInt == 0) {
			return ticketListingInfo.getCwdx().getCwmc();
		} else {
			if (ticketListingInfo.getCwdx() != null) {
				String cabinType = ticketListingInfo.getCwdx().getCwmc();

				if (StringUtils.isNotBlank(ticketListingInfo.getCwdx().getCwzk())) {
					Double disDouble = Double.valueOf(ticketListingInfo.getCwdx().getCwzk());
					String discount = controrDiscountShow(Arith.mul(disDouble, 100.0));
					cabinType += " " + discount;
				}

				return cabinType; // 舱位类型
			}

		}

		return null;
	}

	/**
	 * A price of zero becomes the 获取特价 label, and any other price is returned as its integer text.
	 * minPrice must format to a plain integer string.
	 */
	public String resetPriceString(FilghtTicketListingInfo ticketListingInfo) {
		int price = Integer.valueOf(FormatUtils.formatPrice(ticketListingInfo.getMinPrice()));
		if (price == 0) {
			return "获取特价";
		}

		return String.valueOf(price);
	}

	/**
	 * 99 maps to 充足 and 0 maps to 告罄. Every other count, negatives included, renders as 剩N张, so 5
	 * gives 剩5张.
	 */
	public String resetSeatNumberString(int crsl) {
		if (crsl == 99) {
			return "充足";
		} else if (crsl == 0) {
			return "告罄";
		}
		return "剩" + crsl + "张";
	}

	/**
	 * Sources are checked in order, and the first match wins: the activity package name, then
	 * isSetCp "00" with a nonzero cp, then a nonzero numeric cpsmmc, then hasCoupons. The last
	 * three all yield 出行礼包, and no match yields an empty string. A non-numeric cpsmmc throws
	 * NumberFormatException.
	 */
	public String resetCouponsString(FilghtTicketListingInfo ticketListingInfo, int cp) {
		String couponsStr = "";
		if (ticketListingInfo.isHasActivityCoupons()) {
			couponsStr = ticketListingInfo.getActivityPackageName();
		} else {
			if (ticketListingInfo.getIsSetCp() != null && ticketListingInfo.getIsSetCp().equals("00") && cp != 0) {
				couponsStr = "出行礼包";
			} else {
				if (ticketListingInfo.getCpsmmc() != null && Integer.valueOf(ticketListingInfo.getCpsmmc()) != 0) {
					couponsStr = "出行礼包";
				} else {
					if (ticketListingInfo.isHasCoupons()) {
						couponsStr = "出行礼包";
					}
				}
			}
		}
		return couponsStr;
	}

	/**
	 * 正常折扣显示
	 */
	public String controrDiscountShow(double vaule) {
		// -1 gives 会员价. A value strictly between 0 and 100 is divided by 10 and rounded to one
		// place, then 折 is appended; 85 becomes 8.5 and then 折. Exactly 100 gives 全价. Above 100
		// the value is divided by 100, so 150 becomes 1.5 and is shown between 全价 and 倍. Zero and
		// any other negative give an empty string.
		String res = "";
		if (-1 == vaule) {
			res = "会员价";
		} else if (vaule == 0) {
			res = "";
		} else {
			if (vaule < 100 && vaule > 0) {
				res = Operation.formatZero(Arith.round(vaule / 10, 1));
				res = res + "折";
			} else if (vaule == 100) {
				res = "全价";
			} else if (vaule > 100) {
				res = "全价" + Operation.formatZero(Arith.round(vaule / 100, 1));
				res = res + "倍";
			} else {
				res = "";
			}
		}
		return res;
	}
}
