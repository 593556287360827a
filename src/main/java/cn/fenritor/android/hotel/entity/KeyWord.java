/*
 * Represents one selectable place option, typed by fllx, that may carry a trading-area list and a
 * metro-station list, each entry with its own checked flag. getShowValue and getCode build display
 * text and a code from fllx and from whichever sub-item is checked. cleanDisChoose unchecks the
 * option and its first checked sub-items. Those branches test the raw fllx field, while getFllx
 * reports a remapped value.
 */
package cn.fenritor.android.hotel.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class KeyWord implements Serializable{
	private String mc;
	private String xzq;//行政区
	private String xzmc;//行政区名称 暂时不知道用法
	private String jd;
	private String wd;
	private String fllx;//分类型 0不限 1地级区 2地标 3景点或大学  4交通 5小区或别墅  6地铁
	private boolean isCheck;
	private ArrayList<TradingArea> syqjh;
	private ArrayList<MetroStation> zdjh;
	private String xjs;//景点行政区
	private String xjsmc;//景点行政区名称
	private String xlmc;
	
	/**
	 * xzq starts as "", so getCode for type "1" appends nothing rather than "null" when no
	 * district was set.
	 */
	public KeyWord() {
		xzq="";
	}
	
	

	public String getXzq() {
		return xzq;
	}



	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getXzmc() {
		return xzmc;
	}



	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}

	public ArrayList<TradingArea> getSyqjh() {
		return syqjh;
	}

	public void setSyqjh(ArrayList<TradingArea> syqjh) {
		this.syqjh = syqjh;
	}

	public ArrayList<MetroStation> getZdjh() {
		return zdjh;
	}

	public void setZdjh(ArrayList<MetroStation> zdjh) {
		this.zdjh = zdjh;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getFllx() {
		// Types "3" and "4" are reported to callers as "2". getShowValue and getCode read the
		// field directly, so a type "3" option still shows its mc.
		if("3".equals(fllx)||"4".equals(fllx)){
			return "2";
		}
		
		return fllx;
	}

	public void setFllx(String fllx) {
		this.fllx = fllx;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	
	public String getXjs() {
		return xjs;
	}



	public void setXjs(String xjs) {
		this.xjs = xjs;
	}



	public String getXjsmc() {
		return xjsmc;
	}



	public void setXjsmc(String xjsmc) {
		this.xjsmc = xjsmc;
	}

	

	public String getXlmc() {
		return xlmc;
	}



	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	/**
	 * Uses the default of including the checked trading area or metro station.
	 */
	public String getShowValue(){
		return getShowValue(true);
	}

	/**
	 * Type "1" gives xzmc, then a space and the checked trading area's sqmc unless that name is
	 * blank or "不限". Type "6" gives xlmc, then a space and the checked station's zdmc; the space
	 * is added even when zdmc is empty. "3" gives mc, "5" gives xjsmc, and "0" or any other type
	 * gives "". Passing false drops the sub-item part.
	 */
	public String getShowValue(boolean isUseTrad){
		StringBuilder showValue=new StringBuilder();
		
		if("1".equals(fllx)){
			showValue.append(TextUtils.isEmpty(xzmc)?"":xzmc);
			if (isUseTrad){
				TradingArea tradingArea=getCheckSQ();
				if(tradingArea!=null){
					if(StringUtils.isNotBlank(tradingArea.getSqmc())){
						if(!"不限".equals(tradingArea.getSqmc())){
							showValue.append(" "+tradingArea.getSqmc());
						}
				}
			}
		}
		}else if("0".equals(fllx)){
			
		}else if("3".equals(fllx)){
			showValue.append(TextUtils.isEmpty(mc)?"":mc);
		}else if("5".equals(fllx)){
			showValue.append(TextUtils.isEmpty(xjsmc)?"":xjsmc);
		}else if("6".equals(fllx)){
			showValue.append(TextUtils.isEmpty(xlmc)?"":xlmc);
			if (isUseTrad){
				MetroStation metroStation=getCheckZD();
				if(metroStation!=null){
					showValue.append(" "+(TextUtils.isEmpty(metroStation.getZdmc())?"":metroStation.getZdmc()));
				}
			}
		}
		
		return showValue.toString();
	}
	
	/**
	 * Returns the first checked trading area in list order, or null when none is checked or the
	 * list is null or empty.
	 */
	public TradingArea getCheckSQ(){
		if((syqjh!=null)&&(!syqjh.isEmpty())){
			for (TradingArea tradingArea : syqjh) {
				if(tradingArea.isCheck()){
					return tradingArea;
				}
			}
		}
		return null;
	}
	public MetroStation getCheckZD(){
		if((zdjh!=null)&&(!zdjh.isEmpty())){
			for (MetroStation metroStation : zdjh) {
				if(metroStation.isCheck()){
					return metroStation;
				}
			}
		}
		return null;
	}
	
	/**
	 * Type "1" yields xzq and "5" yields xjs; every other type, including "3" and "6", yields "".
	 */
	public String getCode(){
		StringBuilder code=new StringBuilder();
		
		if("1".equals(fllx)){
			code.append(xzq);
		}else if("0".equals(fllx)){
			
		}else if("5".equals(fllx)){
			code.append(xjs);
		}
		
		return code.toString();
	}
	
	/**
	 * Only the first checked entry in each list is cleared, which fully resets a list as long as
	 * at most one of its entries is checked.
	 */
	public void cleanDisChoose(){
		setCheck(false);
		if((syqjh!=null)&&(!syqjh.isEmpty())){
			for (TradingArea tradingArea : syqjh) {
				if(tradingArea.isCheck()){
					tradingArea.setCheck(false);
					break;
				}
			}
		}
		if((zdjh!=null)&&(!zdjh.isEmpty())){
			for (MetroStation metroStation : zdjh) {
				if(metroStation.isCheck()){
					metroStation.setCheck(false);
					break;
				}
			}
		}
	}
	
	
}
