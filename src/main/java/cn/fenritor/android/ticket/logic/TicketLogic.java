/*
 * Static helpers for the ticket screens that turn server entities into picker arrays, calendar
 * data, insurance and delivery records, and price breakdowns. They also compute refund handling
 * fees for ticket and visa orders, start the WeChat payment screen, and format distance and order
 * status text on TextViews. The methods keep no state of their own and do not call each other,
 * except getUseZJDX, which uses getCanUseZjdx. isCurrentCity reads the city cached in
 * TicketDataCache.
 */
package cn.fenritor.android.ticket.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity;
import cn.fenritor.android.ticket.entity.ApplyRefundReason;
import cn.fenritor.android.ticket.entity.Distribution;
import cn.fenritor.android.ticket.entity.InsuranceInfo;
import cn.fenritor.android.ticket.entity.MpBaseData;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.PriceCalendar;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TicketLogic {

    public static String[] formatPriceRange(
    		ArrayList<MpBaseData> priceRanges) {
    	// The array is one longer than the list because index 0 holds the "不限" (no limit) choice,
    	// which shifts each range up by one. Two ranges give ["不限", mc0, mc1].
    	String[] priceRangeArray = new String[priceRanges.size()+1];
		priceRangeArray[0] = "不限";
    	for (int i = 0; i < priceRanges.size(); i++) {
    		
    		priceRangeArray[i+1] = priceRanges.get(i).getMc();
		}
    	
		return priceRangeArray;
	}
    /**
     * 去除景区选中项
     * @param jqid 景区id
     * @param nears //景区对象集合
     * @return //景区对象集合
     */
    public static ArrayList<NearScenery> screenRepeatList(String jqid, ArrayList<NearScenery> nears){
	    // A null or empty list, or a null or blank jqid, returns a new empty list rather than the
	    // argument.
	    if (nears == null || nears.isEmpty() || !StringUtils.isNotBlank(jqid)) {
	    	return new ArrayList<NearScenery>();
		}
    	// Matching entries are removed from the caller's own list, and that same list is returned.
    	for (int i = 0; i < nears.size(); i++) {
			if (jqid.equals(nears.get(i).getJqid())) {
				nears.remove(nears.get(i));
			}
		}
    	return nears;
    }
	public static ArrayList<PriceData> formatPriceList(ArrayList<PriceCalendar> list) {
		// Each calendar entry becomes one PriceData, in the same order, with its selling price and
		// date. A null list throws.
		ArrayList<PriceData> priceDatas = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			PriceData priceData = new PriceData();
			priceData.setXljg(list.get(i).getPj_xsj());
			priceData.setDate(list.get(i).getDtrq());
			priceDatas.add(priceData);
		}
		return priceDatas;
	}
	public static String[] formatSessionInfo(
			ArrayList<ScreeningInfo> datas) {
		// Each label is the session start time followed by "场次", one per session, in list order.
		String[] sessionArray = new String[datas.size()];
		for (int i = 0; i < datas.size(); i++) {
			sessionArray[i] = datas.get(i).getCckssj()+"场次";
		}
		return sessionArray;
	}
	public static String[] formatApplyRefundReason(
			ArrayList<ApplyRefundReason> datas) {
		// The extra last slot is always "其他原因" (other reason). Three server reasons give length 4,
		// with index 3 fixed.
		String[] reasonArray = new String[datas.size()+1];
		for (int i = 0; i < datas.size(); i++) {
			reasonArray[i] = datas.get(i).getTpyy();
		}
		reasonArray[reasonArray.length-1] = "其他原因";
		return reasonArray;
	}
	/**
	 * sxflx picks the fee rule. "1" charges num × sxf, "2" charges a flat sxf per order, and "3"
	 * charges the face value ddjgjh × sxf as a rate. Any other type gives 0. Each charged result
	 * is rounded half-up to 2 decimals. For example, type "1" with num 3 and sxf "2.5" gives 7.50.
	 * A null sxflx throws NullPointerException from the string switch.
	 */
	public static double getHandlingCharge(int num,
			TicketOrderDeailsResponse data) {
		double sxf = 0.00;
		switch (data.getSxflx()) {
		case "1":
			//按人头
			double xxf = num * Double.parseDouble(data.getSxf());
			BigDecimal b = new BigDecimal( Double.toString(xxf));
			sxf = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
			break;
		case "2":
			//按单
			b = new BigDecimal( Double.parseDouble(data.getSxf()));
			sxf = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
			break;
		case "3":
			//按票面价
			sxf = Arith.mul(Double.parseDouble(data.getDdjgjh()), Double.parseDouble(data.getSxf()));
			b = new BigDecimal(sxf);
			sxf = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
			break;
		case "4":
		case "5":
		default:
			sxf = 0.00;
			break;
		}
		return sxf;
	}
	public static double getVisaHandlePrice(int num,VisaOrderDetailResponse data) {
		// Counts the travellers whose sfqx is "0". Delivery fee is added depending on how this
		// count compares with num.
		int sfqxNum= 0;
		for (VisaOrderDetailInfo postDelivery : data.getQzrjh()) {
			if ("0".equals(postDelivery.getSfqx())) {
				sfqxNum = sfqxNum + 1;
			}
		}
		// These six status codes select the fs_qxq/xgz1 rule set. Every other status uses
		// fs_qxh/xgz2.
		boolean isRescind = data.getDdzt().equals("901") || data.getDdzt().equals("902") || 
				data.getDdzt().equals("903") || data.getDdzt().equals("904") ||
				data.getDdzt().equals("912") || data.getDdzt().equals("913");
		boolean isOpOut = isRescind?false:true;
		double payforHandling = 0.00;
		if (!isOpOut) {
			if (data.getFs_qxq() !=null) {				
				// Mode 1 charges num × xgz1, and mode 2 charges num × ttf × xgz1 percent. Modes 3
				// and 4 return the marker values -1 and -2, which are not amounts. A null or
				// unmatched mode leaves 0. A non-numeric mode throws NumberFormatException.
				switch (Integer.parseInt(data.getFs_qxq())) {
				case 1:
					payforHandling = num*Double.parseDouble(data.getXgz1());
					break;
				case 2:
					// For example, num 2, ttf "300" and xgz1 "10" give 60. This branch adds psf
					// and rounds only when num differs from sfqxNum, so a psf of "15" gives 75.00.
					payforHandling = num*Double.parseDouble(data.getTtf())*(Double.parseDouble(data.getXgz1())/100);
					if (num != sfqxNum) {
						BigDecimal b = new BigDecimal(payforHandling+Double.parseDouble(data.getPsdx().getPsf()));
						payforHandling = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
					}
					break;
				case 3:
					payforHandling = -1;//标记值
					break;
				case 4:
					payforHandling = -2;//标记值
					break;
				default:
					break;
				}
			}

		} else {
			if (data.getFs_qxh() !=null) {				
				switch (Integer.parseInt(data.getFs_qxh())) {
				case 1:
					payforHandling = num*Double.parseDouble(data.getXgz2());
					break;
				case 2:
					// Same percentage formula, but here psf is added and the sum rounded only when
					// num equals sfqxNum. Otherwise the result stays unrounded.
					payforHandling = num*Double.parseDouble(data.getTtf())*Double.parseDouble(data.getXgz2())/100;
					if (num == sfqxNum) {
						BigDecimal b = new BigDecimal(payforHandling+Double.parseDouble(data.getPsdx().getPsf()));
						payforHandling = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
					}
					break;
				case 3:
					payforHandling = -1;//标记值
					break;
				case 4:
					payforHandling = -2;//标记值
					break;
				default:
					break;
				}
			}

		}
		return payforHandling;
	}
	public static ArrayList<InsuranceInfo> formatInsuranceInfoList(
			ArrayList<CommonInsuranceTypeInfo> insuranceInfos) {
		// Only the first non-null insurance type is used. It yields one InsuranceInfo per contact
		// and returns right after it. Null entries are skipped, and a list with no non-null entry
		// returns null.
		ArrayList<InsuranceInfo> infos = new ArrayList<InsuranceInfo>();
		for (CommonInsuranceTypeInfo commonInsuranceTypeInfo : insuranceInfos) {
			if (commonInsuranceTypeInfo != null) {
				List<Contact> contacts = commonInsuranceTypeInfo.getContactList();
				for (Contact contact : contacts) {
					InsuranceInfo info = new InsuranceInfo();
					info.setBbrxm(contact.getName());
					info.setGmfs(String.valueOf(commonInsuranceTypeInfo.getInsurancechooseCount()));
					// Certificate type and number, birthday and sex are filled only when
					// OrderLogic finds a certificate to show. Otherwise only the name and purchase
					// count are set.
					ZJDX dxhere = OrderLogic.getShowZjdx(contact.getZjjh());
					if (dxhere!= null) {
						info.setBbrzjlx(dxhere.getZjlx());
						info.setBbrzjhm(dxhere.getZjhm());
						info.setBbrcsrq(contact.getBirthday());
						info.setBbrxb(contact.getSex());
					}
					infos.add(info);
				}
				return infos;
			}
		}
		return null;
	}
	public static Distribution formatDistribution(
			CommonDeliveryTypeInfo commonDeliveryTypeInfo) {
		// getInvoiceinfo is read several times and must be non-null. blsj records the current time
		// from VeDate when the record is built.
		Distribution distribution = new Distribution();
		distribution.setFplx(commonDeliveryTypeInfo.getInvoiceinfo().getFplx());
		distribution.setFptt(commonDeliveryTypeInfo.getInvoiceinfo().getFptt());
		distribution.setBlsj(VeDate.getStringDateShortmm());//办理时间
		distribution.setSjrxm(commonDeliveryTypeInfo.getRecipient());
		distribution.setSjdz(commonDeliveryTypeInfo.getDeliveryAddress());
		distribution.setSjrdh(commonDeliveryTypeInfo.getRecipPhone());
		distribution.setPsfs(commonDeliveryTypeInfo.getDeliveryType());
		distribution.setKdgs(commonDeliveryTypeInfo.getExpCompany());
		distribution.setPsf(String.valueOf(commonDeliveryTypeInfo.getPostPrice()));
		distribution.setNsrsbh(commonDeliveryTypeInfo.getInvoiceinfo().getNsrsbh());
		distribution.setKhyh(commonDeliveryTypeInfo.getInvoiceinfo().getYhmc());
		distribution.setYhzh(commonDeliveryTypeInfo.getInvoiceinfo().getYhzh());
		return distribution;
	}
	/**
	* 微信支付跳转
	* @param info
	 * @param context
	 */
	public static void payJump(TicketOrderDeailsResponse info,
			Context context) {
		// SceneType is "20" from the order-success screen and "10" from the order-detail screen.
		// Any other context sends none. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
		// existing WXPayEntryActivity in the task.
		Intent intent2 = new Intent(context, WXPayEntryActivity.class);
		Bundle bundle2 = new Bundle();
		if(context instanceof TicketOrderSuccessActivity) {
			bundle2.putString("SceneType", "20");
		} else if (context instanceof TicketOrderDeailsActivity) {
			bundle2.putString("SceneType", "10");
		}
		bundle2.putString("PAY_TYPE", "81053405");
		bundle2.putString("Introduce", info.getCpmc());
		bundle2.putSerializable("OrderInfos", info.getOrderInfo());
		if(info != null) {
			bundle2.putString("CLLX", info.getCllx());
		}
		intent2.putExtras(bundle2);
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent2);
	}

	/**
	 * 获取景区支持证件类型
	 * @return
	 */
	public static ArrayList<ZJDX> getTicketNeedZJJH() {
		// The two arrays are paired by index, so name i belongs to type code i. The loop is
		// bounded by zjtypes, so both arrays must keep the same length.
		String[] zjnames = {"身份证","台胞证"};
		String[] zjtypes = {"1003401","1003406"};
		ArrayList<ZJDX> contacts = new ArrayList<ZJDX>();
		for (int i = 0; i < zjtypes.length; i++) {
			ZJDX ids = new ZJDX();
			ids.setZjlx(zjtypes[i]);
			ids.setZjmc(zjnames[i]);
			contacts.add(ids);
		}
		return contacts;
	}

	public static ZJDX getUseZJDX(Contact contact) {
    	ZJDX dxhere = null;
    	// Each getCanUseZjdx call builds a new list. The contact's certificate is then matched
    	// against the allowed types by OrderLogic.
    	if (getCanUseZjdx()!= null && !getCanUseZjdx().isEmpty()) {
			dxhere = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), getCanUseZjdx());
		} else {
			return null;
		}
		return dxhere;
    }

	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		// Only the ID card type is offered.
		ArrayList<GetUsefulCertificateInfo> contacts = new ArrayList<GetUsefulCertificateInfo>();
		GetUsefulCertificateInfo info= new GetUsefulCertificateInfo();
		info.setZjmc("身份证");
		info.setZjlx("1003401");
		contacts.add(info);
		return contacts;
	}
	public static boolean isCurrentCity(String cityCode) {
		if (StringUtils.isNotBlank(cityCode)) {
			// When no city is cached, the code is compared with "". A non-blank code can never
			// equal that, so the result is false.
			if (cityCode.equals(TicketDataCache.getInstance().cityContent != null ? TicketDataCache.getInstance().cityContent.getCityCode() : "")) {
				return true;
			}				
		}
		return false;
	}
	/**
	 * 距离值单位转换
	 *
	 * @param type 距离类型 1:距景点 2:距您 其他:距市中心
	 * @param tv
	 * @param distance
	 */
	public static void setDistance(String type, TextView tv, double distance)
	{
		// distance is in kilometres and dValue is in metres. At 1000 m or more the km text is cut,
		// not rounded, after one decimal: 2.37 becomes "2.3km". Below that, 0.456 becomes 456.0 m
		// and shows as "456.0m".
		double dValue = 1000;
		dValue = dValue * distance;
		String aa = "";
		if (dValue >= 1000)
		{
			aa = String.valueOf(distance).substring(0, String.valueOf(distance).indexOf(".", 0) + 2) + "km";
			// type "1" gives "距景点" (from the attraction), "2" gives "距您" (from you), and anything
			// else gives "距市中心" (from the city centre).
			if ("1".equals(type))
			{
				SetViewUtils.setView(tv, "距景点" + aa);
			} else if ("2".equals(type))
			{
				SetViewUtils.setView(tv, "距您" + aa);
			} else
			{
				SetViewUtils.setView(tv, "距市中心" + aa);
			}
		} else
		{
			aa = String.valueOf(dValue).substring(0, String.valueOf(dValue).indexOf(".", 0) + 2) + "m";
			if ("1".equals(type))
			{
				SetViewUtils.setView(tv, "距景点" + aa);
			} else if ("2".equals(type))
			{
				SetViewUtils.setView(tv, "距您" + aa);
			} else
			{
				SetViewUtils.setView(tv, "距市中心" + aa);
			}
		}

	}
	/**
	 * 门票订单状态颜色
	 *
	 * @param tv
	 * @param status
	 */
	public static void setOrderListStateColor(TextView tv, String status)
	{
		// Cancelled and unknown statuses are grey. Approved, checked, issued and completed are red
		// #d01e2e. Pending and issuing are #ff1763.
		if ("已取消".equals(status))
		{
			tv.setTextColor(Color.parseColor("#666666"));

		} else if ("已审核".equals(status) || "已核单".equals(status) || "已出票".equals(status) || "已完成".equals(status))
		{
			tv.setTextColor(Color.parseColor("#d01e2e"));

		} else if ("待处理".equals(status) || "出票中".equals(status))
		{
			tv.setTextColor(Color.parseColor("#ff1763"));
		} else
		{
			tv.setTextColor(Color.parseColor("#666666"));
		}

	}
	/**
	 * 订单价格明细格式化
	 *
	 * @param info
	 * @param label
	 * @return
	 */
	public static ArrayList<PriceInfo> formatPriceData(TicketOrderDeailsResponse info, String label)
	{
		ArrayList<PriceInfo> priceLists = new ArrayList<>();
		// mpsl must be numeric, or parseInt throws. A count of 0 skips both the ticket line and
		// the service-fee line.
		int mpsl = Integer.parseInt(info.getMpsl());
		// 票价部分
		if (mpsl != 0)
		{
			// The ticket line total is mpsl × dddj through Arith.mul, so 2 tickets at "50" give
			// 100. Its single item keeps the unit price as text and the count.
			double ticketPrice = Arith.mul(mpsl, Double.parseDouble(info.getDddj()));
			PriceInfo pInfo = new PriceInfo();
			pInfo.setName("票价");
			pInfo.setTotoalPrice(ticketPrice);
			ArrayList<PriceItem> items = new ArrayList<>();
			PriceItem pItem = new PriceItem();
			pItem.setName(info.getJqmc());
			pItem.setUnitPrice(info.getDddj());
			pItem.setNumber(mpsl);
			items.add(pItem);
			pInfo.setFjjh(items);
			priceLists.add(pInfo);
		}
		// Only the "B2G" label adds a service-fee line. Its total is fwf × mpsl, and its one item
		// shows the per-person fee.
		if ("B2G".equals(label))
		{
			if (mpsl != 0 && 0 != info.getFwf())
			{
				PriceInfo fInfo = new PriceInfo();
				fInfo.setName("服务费(" + mpsl + "人)");
				fInfo.setTotoalPrice(info.getFwf() * mpsl);
				ArrayList<PriceItem> items = new ArrayList<>();
				PriceItem tItem = new PriceItem();
				tItem.setName("每人收取");
				tItem.setUnitPrice(String.valueOf(info.getFwf()));
				items.add(tItem);
				fInfo.setFjjh(items);
				priceLists.add(fInfo);
			}

		}
		// The delivery-fee line needs fpdx present and psf non-blank and non-zero. A non-numeric
		// psf throws NumberFormatException.
		if (info.getFpdx() != null && StringUtils.isNotBlank(info.getFpdx().getPsf()) && 0 != Double.parseDouble(info.getFpdx().getPsf()))
		{
			PriceInfo sInfo = new PriceInfo();
			sInfo.setName("配送费");
			sInfo.setTotoalPrice(Double.parseDouble(info.getFpdx().getPsf()));
			priceLists.add(sInfo);
		}
		return priceLists;
	}
}
