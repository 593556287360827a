/*
 * Holds the travel-policy rules in gkjh and checks a booking against them in three independent
 * ways: use time by weekday and time window, current city, and product type. Each check walks the
 * rules, returns false at the first rule that fails (showing a toast when asked), and returns true
 * when all rules pass or gkjh is null or empty. The time check reads the use time from a request
 * held in SpecialCache, so that request must exist before the call.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.YC_GKFS;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**  
 * 获取出差标准
 */
public class GetTripStandardResponse extends BaseResponse{
	private String sfqm;
	/**
	 * 管控方式集合
	 */
	private ArrayList<YC_GKFS> gkjh;
	
	public String getSfqm() {
		return sfqm;
	}

	public void setSfqm(String sfqm) {
		this.sfqm = sfqm;
	}

	public ArrayList<YC_GKFS> getGkjh() {
		return gkjh;
	}

	public void setGkjh(ArrayList<YC_GKFS> gkjh) {
		this.gkjh = gkjh;
	}
	
	public boolean timeIsCanUser(boolean isToast,int type) {
		if(gkjh !=null && !gkjh.isEmpty()){
			for (YC_GKFS gkfs : gkjh) {
				String ycsj = "";
				// A type of 1 reads the product list request and a type of 2 reads the search
				// request. Any other value leaves ycsj empty, so the current time is used.
				if(1 ==type){
				   ycsj = SpecialCache.getInstance().getProductListRequest().getYcsj();
				}else if(2 ==type){
				   ycsj = SpecialCache.getInstance().getSearchCarProductListRequest().getYcsj();	
				}
				Calendar calendar = Calendar.getInstance();
				// When ycsj is blank, calendar keeps the current time it got from
				// Calendar.getInstance.
				if (StringUtils.isNotBlank(ycsj)) {
					calendar.setTime(VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm"));
				}else {
					VeDate.getStringDateShortmm();
				}
				int day_week = calendar.get(Calendar.DAY_OF_WEEK);
				//管控方式限制星期
				if(StringUtils.isNotBlank(gkfs.getXq()) && gkfs.getXq().indexOf(String.valueOf(day_week-1))==-1){//当前条件不可预定
					if(isToast){
						ToastUtils.Toast_default(FormatUtils.formatWeek(day_week)+"不能预订");
					}
					return false;
				}else{
					//管控方式限制时间段
					if(StringUtils.isNotBlank(gkfs.getSjq())&&StringUtils.isNotBlank(gkfs.getSjz())){//限制时间
						// Hour and minute are joined without zero padding, so 9:05 becomes "9:5".
						String dayTime = calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
						// A negative span from sjq to sjz marks a window that crosses midnight. In
						// that case the time is rejected only when both comparisons below are
						// positive. In the else branch, either comparison being positive is enough
						// to reject it.
						if (VeDate.getMinutesFromTwoHour(gkfs.getSjq(), gkfs.getSjz()) < 0) {//跨天
							if(VeDate.getMinutesFromTwoHour(dayTime, gkfs.getSjq()) > 0&&VeDate.getMinutesFromTwoHour(gkfs.getSjz(), dayTime) > 0){
								if(isToast){
									ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
								}
								return false;
							}
						}else {
							if(VeDate.getMinutesFromTwoHour(dayTime, gkfs.getSjq()) > 0){
								if(isToast){
									ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
								}
								return false;
							}else{
								if(VeDate.getMinutesFromTwoHour(gkfs.getSjz(), dayTime) > 0){
									if(isToast){
										ToastUtils.Toast_default("用车时间范围是"+gkfs.getSjq()+"-"+gkfs.getSjz());
									}
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	public boolean currentCityCanUser(boolean isToast) {
		if(gkjh !=null && !gkjh.isEmpty()){
			for (YC_GKFS gkfs : gkjh) {
				// Any single rule with dqcsky equal to "0" blocks the city. A blank or any other
				// value lets that rule pass.
				if(StringUtils.isNotBlank(gkfs.getDqcsky())&&"0".equals(gkfs.getDqcsky())){
					if(isToast){
						ToastUtils.Toast_default("当前城市不能预订");
					}
					return false;
				}
			}
		}
		return true;
	}
	public boolean currentProductTypeCanUser(boolean isToast,String type) {
		if(gkjh !=null && !gkjh.isEmpty()){
			for (YC_GKFS gkfs : gkjh) {
				// Every rule must contain type as a substring of kycplx. For example, kycplx "1,2"
				// accepts type "2" but not "3", and a blank kycplx rejects every type.
				if(StringUtils.isBlank(gkfs.getKycplx())||!gkfs.getKycplx().contains(type)){
					if(isToast){
						ToastUtils.Toast_default("当前产品不能预订");
					}
					return false;
				}
			}
		}
		return true;
	}
}
