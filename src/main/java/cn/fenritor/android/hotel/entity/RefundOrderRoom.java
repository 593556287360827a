/*
 * Describes one room in a refund request: its per-night rate list, whose entries carry check
 * flags, and its occupant list. isChoosed and fromatTfrz read the checked nights, and fromatTfrz
 * writes their dates into qxrzrq.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundOrderRoom implements Serializable{
	private String qxrzrq;
	private String fjxh;
	ArrayList<RatePrice> mrjhjh;
	ArrayList<HotelPsgInfo> rzfjjh;
	
	public String getFjxh() {
		return fjxh;
	}
	public void setFjxh(String fjxh) {
		this.fjxh = fjxh;
	}
	public String getQxrzrq() {
		return qxrzrq;
	}
	public void setQxrzrq(String qxrzrq) {
		this.qxrzrq = qxrzrq;
	}
	public ArrayList<RatePrice> getMrjhjh() {
		return mrjhjh;
	}
	public void setMrjhjh(ArrayList<RatePrice> mrjhjh) {
		this.mrjhjh = mrjhjh;
	}
	public ArrayList<HotelPsgInfo> getRzfjjh() {
		return rzfjjh;
	}
	public void setRzfjjh(ArrayList<HotelPsgInfo> rzfjjh) {
		this.rzfjjh = rzfjjh;
	}
	
	/**
	 * Occupant names are joined with no separator, and null entries are skipped.
	 */
	public String formatName(){
		StringBuilder names=new StringBuilder();
		if(rzfjjh!=null){
			for (HotelPsgInfo psgInfo : rzfjjh) {
				if(psgInfo!=null){
					names.append(psgInfo.getRzr());
				}
			}
		}
		return names.toString();
	}
	
	public boolean isChoosed(){
		if(mrjhjh!=null){
			for (RatePrice ratePrice : mrjhjh) {
				if(ratePrice.isCheck()){
					return true;
				}
			}
		}
		return false;
	}
	
	public void fromatTfrz(){
		StringBuilder rq=new StringBuilder();
		if(mrjhjh!=null){
			for (RatePrice ratePrice : mrjhjh) {
				if(ratePrice.isCheck()){
					rq.append(",");
					rq.append(ratePrice.getRq());
				}
			}
		}
		// Checked rates with dates A and B build ",A,B", which is stored as "A,B". With none
		// checked or a null list, qxrzrq becomes "" and replaces any earlier value.
		qxrzrq=rq.toString().length()>0?rq.toString().substring(1):"";
	}
}
