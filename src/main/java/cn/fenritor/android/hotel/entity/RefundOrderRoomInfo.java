/*
 * Holds one room's refund dates and formats them for display, along with the first night's amount.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RefundOrderRoomInfo implements Serializable{
	private String fjxh;
	private ArrayList<RefundOrderDateInfo> tfrqjh;
	private String rq;
	private String rzr;

	public String getFjxh() {
		return fjxh;
	}
	public void setFjxh(String fjxh) {
		this.fjxh = fjxh;
	}

	
	public ArrayList<RefundOrderDateInfo> getTfrqjh() {
		return tfrqjh;
	}
	public void setTfrqjh(ArrayList<RefundOrderDateInfo> tfrqjh) {
		this.tfrqjh = tfrqjh;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getRzr() {
		return rzr;
	}
	public void setRzr(String rzr) {
		this.rzr = rzr;
	}
	
	/**
	 * Entries keep their list order and null entries are skipped. The comma depends on the index,
	 * so each non-null entry after index 0 is preceded by one: dates A and B give "A,B".
	 */
	public String formatShowData(){
		StringBuilder rq=new StringBuilder();
		if(tfrqjh!=null){
			RefundOrderDateInfo refundOrderDateInfo;
			for (int i=0;i<tfrqjh.size();i++) {
				refundOrderDateInfo=tfrqjh.get(i);
				if(refundOrderDateInfo!=null){
					if(i!=0){
						rq.append(",");
					}
					rq.append(refundOrderDateInfo.getRq());
				}
			}
		}
		return rq.toString();
	}
	/**
	 * Returns the ytje of the first entry only. It returns "" when the list is null or empty, the
	 * first entry is null, or its ytje is blank.
	 */
	public String getFirstNightPrice() {
		StringBuilder price=new StringBuilder();
		if((tfrqjh!=null)&&(!tfrqjh.isEmpty())){
			RefundOrderDateInfo refundOrderDateInfo=tfrqjh.get(0);
			if( (refundOrderDateInfo!=null)&&(StringUtils.isNotBlank(refundOrderDateInfo.getYtje())) ){
				price.append(refundOrderDateInfo.getYtje());
			}
		}
		return price.toString();
	}
}
