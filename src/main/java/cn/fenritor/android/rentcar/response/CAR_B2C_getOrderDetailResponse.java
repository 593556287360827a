/*
 * Holds one car order's detail as several nested entity objects, a list of payment records, a
 * CarYhqxx and a version string. Two methods turn parts of it into shared display types.
 * formatPayInfo maps each PayInfo in zfxxjh to a CommonOrderDetailPayInfo, and changeToPriceItems
 * maps the price lines inside jgxx to PriceItem entries. Both build a new list on every call and
 * return an empty list, not null, when their source is missing, so either can be called at any
 * time after the setters.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailsPriceInfo;
import cn.fenritor.android.ticket.entity.PayInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CAR_B2C_getOrderDetailResponse extends BaseResponse{
	
	
	private MeetSendOrderInfo ddxx;
	private RentCarOrderDetailInsuaranceInfos bxxx;
	private MeetSendOrderPsg ckxx;
	private MeetSendPrice jgxx;
	private MeetSendOrderPay zfxx;
	private MeetSendCar ycxx;
	private MeetSendOrderDriv sjxx;
	/**
	 * 支付详情集合，如有多笔支付记录
	 */
	private ArrayList<PayInfo> zfxxjh;		
	
	
	private CarYhqxx	yhqxx;

	public CarYhqxx getYhqxx() {
		return yhqxx;
	}

	public void setYhqxx(CarYhqxx yhqxx) {
		this.yhqxx = yhqxx;
	}

	public ArrayList<PayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}
	/**
	 * 转换支付信息
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo(){
		// A fresh list is built on each call, so changing it does not touch zfxxjh. When zfxxjh is
		// null the loop is skipped and an empty list is returned.
		ArrayList<CommonOrderDetailPayInfo> payInfos = new ArrayList<CommonOrderDetailPayInfo>();
		if(zfxxjh != null) {
			for (PayInfo payInfo : zfxxjh) {
				CommonOrderDetailPayInfo commonOrderDetailPayInfo =  new CommonOrderDetailPayInfo();
				commonOrderDetailPayInfo.setPayAccount(payInfo.getZfzh());
				// String.valueOf turns the amount into text, so an amount of 12.5 becomes "12.5".
				commonOrderDetailPayInfo.setPayPrice(String.valueOf(payInfo.getZfje()));
				commonOrderDetailPayInfo.setPayTime(payInfo.getZfsj());
				commonOrderDetailPayInfo.setPayWay(payInfo.getZffs());
				commonOrderDetailPayInfo.setBclx(payInfo.getBclx());
				payInfos.add(commonOrderDetailPayInfo);
				
			}
		}
		return payInfos;
	}	
	public MeetSendOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(MeetSendOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	public MeetSendPrice getJgxx() {
		return jgxx;
	}
	public void setJgxx(MeetSendPrice jgxx) {
		this.jgxx = jgxx;
	}
	public RentCarOrderDetailInsuaranceInfos getBxxx() {
		return bxxx;
	}
	public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
		this.bxxx = bxxx;
	}
	public MeetSendOrderPay getZfxx() {
		return zfxx;
	}
	public void setZfxx(MeetSendOrderPay zfxx) {
		this.zfxx = zfxx;
	}
	public MeetSendOrderPsg getCkxx() {
		return ckxx;
	}
	public void setCkxx(MeetSendOrderPsg ckxx) {
		this.ckxx = ckxx;
	}
	public MeetSendCar getYcxx() {
		return ycxx;
	}
	public void setYcxx(MeetSendCar ycxx) {
		this.ycxx = ycxx;
	}
	public MeetSendOrderDriv getSjxx() {
		return sjxx;
	}
	public void setSjxx(MeetSendOrderDriv sjxx) {
		this.sjxx = sjxx;
	}
	
	
	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * Returns an empty list when jgxx is null, or when its line list is null or empty. The
	 * empty-list case returns early, before the loop.
	 */
	public ArrayList<PriceItem> changeToPriceItems(){
		ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
		if (jgxx != null) {
			ArrayList<RentCarOrderDetailsPriceInfo> priceInfos = jgxx.getJgmxBeanList();
			if (priceInfos == null || priceInfos.isEmpty()) {
				return priceItems;
			}
			for (RentCarOrderDetailsPriceInfo rentCarOrderDetailsPriceInfo : priceInfos) {
				// A line is kept only when jg is non-blank and parses to more than zero: "35.5" is
				// kept, while "0" and "" are dropped. Text that is not a number makes
				// Double.parseDouble throw NumberFormatException, which is not caught here.
				if (StringUtils.isNotBlank(rentCarOrderDetailsPriceInfo.getJg()) && Double.parseDouble(rentCarOrderDetailsPriceInfo.getJg()) > 0) {
					PriceItem priceItem = new PriceItem();
					priceItem.setName(rentCarOrderDetailsPriceInfo.getName());
					// The jg text is copied as is, so "35.50" stays "35.50" rather than being
					// reformatted.
					priceItem.setUnitPrice(rentCarOrderDetailsPriceInfo.getJg());
					priceItems.add(priceItem);
				}
			}
		}
		return priceItems;
	}
}
