/*
 * Serializable hotel record that is filled through setters and read by screens and caches. Some
 * getters do more than return a field. The coordinate getters read the process-wide HotelCache
 * search to choose between the domestic and international pair. The address getter falls back to
 * jdywdz. Booking selection state is not kept here but on the rate plans of each room in rms, and
 * chooseRms is a separate list that callers fill through its getter. cleanAllChoose resets both,
 * getCanChooseHotelRoom filters the rooms, and changeToHistory turns the hotel into a
 * search-history entry.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;

import java.io.Serializable;
import java.util.ArrayList;

public class Hotel implements Serializable {
	/**
	 * A fixed serialVersionUID stops the JVM from computing one from the class shape, so adding a
	 * field does not by itself break reading older serialized copies.
	 */
	private static final long serialVersionUID = 1L;
	private String jdid; //国内或国际酒店id
	private String jdzwmc;
	private String zdj;
	private String xj;
	private String xjmc;
	private double bdjd;//国内酒店经度
	private double bdwd;//国内酒店纬度
	private String jddz;
	private String jddh;
	private String jdzy;
	private String syq;
	private String xzq;
	private String jdjj;
	private String jl;
	private String tjd;
	private String zpf;
	private String jdztlb;
	private String tjbj;//酒店套餐信息
	private String rmbj;//酒店套餐信息的入住时间
	private String jxbj;//酒店套餐信息的离店时间
	private ArrayList<BaseDataFacilitie> ssjh;
	private String FPFL;
	private String jdztmc;
	private String istjxj; //是否有特价秒杀活动 1:有
	private double gogglejd; //国际酒店经度
	private double gogglewd; //国际酒店纬度
	private String jdywdz; //国际酒店地址
	private String jdywmc; //国际酒店名称
	private String isself; //是否是直营酒店:1是 0不是
	private String sfgl; //是否关联
	
	private HotelInfoResponse hotelinforesonse;//酒店信息接口返回
	private String xyh;//协议号
	private String xyzk;//协议折扣
	private String xyid;//协议id
	private String fax;//传真
	
	private ArrayList<HotelRoom> rms;//房型集合
	/**
	 * Not to be confused with the selection flags inside rms; this list is only changed through
	 * getChooseRms() and cleanAllChoose().
	 */
	private ArrayList<HotelRoom> chooseRms;//选择的房型集合
	
	/**
	 * chooseRms is created here and has no setter, so cleanAllChoose and callers of getChooseRms
	 * never see null on a constructed instance.
	 */
	public Hotel(){
		chooseRms = new ArrayList<HotelRoom>();
	}
	public String getIsself() {
		return isself;
	}
	public void setIsself(String isself) {
		this.isself = isself;
	}
	public String getJdid() {
		return jdid;
	}
	public void setJdid(String jdid) {
		this.jdid = jdid;
	}
	public String getJdzwmc() {
		return jdzwmc;
	}
	public void setJdzwmc(String jdzwmc) {
		this.jdzwmc = jdzwmc;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	public String getXj() {
		return xj;
	}
	public void setXj(String xj) {
		this.xj = xj;
	}
	public String getXjmc() {
		return xjmc;
	}
	public void setXjmc(String xjmc) {
		this.xjmc = xjmc;
	}
	public double getBdjd() {
		// The result depends on shared state, not only on this object: while the cached search is
		// international the gogglejd value is returned and bdjd is ignored, so switching search
		// mode changes what callers see for the same hotel.
		if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
			return gogglejd;
		}
		return bdjd;
	}
	public void setBdjd(double bdjd) {
		this.bdjd = bdjd;
	}
	public double getBdwd() {
		// This mirrors getBdjd: in international mode gogglewd is returned instead of bdwd.
		if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
			return gogglewd;
		}
		return bdwd;
	}
	public void setBdwd(double bdwd) {
		this.bdwd = bdwd;
	}

	public String getJddz() {
		// TextUtils.isEmpty is true for both null and "", so either case returns jdywdz, which may
		// itself be null.
		if (TextUtils.isEmpty(jddz)) {
			return jdywdz;
		}
		return jddz;
	}
	public void setJddz(String jddz) {
		this.jddz = jddz;
	}
	public String getJddh() {
		return jddh;
	}
	public void setJddh(String jddh) {
		this.jddh = jddh;
	}
	public String getJdzy() {
		return jdzy;
	}
	public void setJdzy(String jdzy) {
		this.jdzy = jdzy;
	}
	public String getSyq() {
		return syq;
	}
	public void setSyq(String syq) {
		this.syq = syq;
	}
	public String getXzq() {
		return xzq;
	}
	public void setXzq(String xzq) {
		this.xzq = xzq;
	}
	public String getJdjj() {
		return jdjj;
	}
	public void setJdjj(String jdjj) {
		this.jdjj = jdjj;
	}
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}
	public String getTjd() {
		return tjd;
	}
	public void setTjd(String tjd) {
		this.tjd = tjd;
	}
	public String getZpf() {
		return zpf;
	}
	public void setZpf(String zpf) {
		this.zpf = zpf;
	}
	public String getJdztlb() {
		return jdztlb;
	}
	public void setJdztlb(String jdztlb) {
		this.jdztlb = jdztlb;
	}
	public String getTjbj() {
		return tjbj;
	}
	public void setTjbj(String tjbj) {
		this.tjbj = tjbj;
	}
	public String getRmbj() {
		return rmbj;
	}
	public void setRmbj(String rmbj) {
		this.rmbj = rmbj;
	}
	public String getJxbj() {
		return jxbj;
	}
	public void setJxbj(String jxbj) {
		this.jxbj = jxbj;
	}
	public ArrayList<BaseDataFacilitie> getSsjh() {
		return ssjh ;
	}
	public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
		this.ssjh = ssjh;
	}
	public String getJdztmc() {
		return jdztmc;
	}
	public void setJdztmc(String jdztmc) {
		this.jdztmc = jdztmc;
	}
	public String getXyh() {
		return xyh;
	}
	public void setXyh(String xyh) {
		this.xyh = xyh;
	}
	public String getXyzk() {
		return xyzk;
	}
	public void setXyzk(String xyzk) {
		this.xyzk = xyzk;
	}
	public String getIstjxj() {
		return istjxj;
	}
	public void setIstjxj(String istjxj) {
		this.istjxj = istjxj;
	}
	public double getGogglejd() {
		return gogglejd;
	}
	public void setGogglejd(double gogglejd) {
		this.gogglejd = gogglejd;
	}
	public double getGogglewd() {
		return gogglewd;
	}
	public void setGogglewd(double gogglewd) {
		this.gogglewd = gogglewd;
	}
	public String getJdywdz() {
		return jdywdz;
	}
	public void setJdywdz(String jdywdz) {
		this.jdywdz = jdywdz;
	}
	public String getJdywmc() {
		return jdywmc;
	}
	public void setJdywmc(String jdywmc) {
		this.jdywmc = jdywmc;
	}
	public ArrayList<HotelRoom> getRms() {
		return rms;
	}
	public void setRms(ArrayList<HotelRoom> rms) {
		this.rms = rms;
	}
	/**
	 * This returns the field itself, not a copy, so anything a caller adds or removes changes this
	 * hotel's selected rooms.
	 */
	public ArrayList<HotelRoom> getChooseRms() {
		return chooseRms;
	}
	public String getXyid() {
		return xyid;
	}
	public void setXyid(String xyid) {
		this.xyid = xyid;
	}
	public String getSfgl() {
		return sfgl;
	}
	public void setSfgl(String sfgl) {
		this.sfgl = sfgl;
	}
	/**
	 * It first clears the chosen flag on every rate plan of every room, then empties chooseRms.
	 * When rms is null or empty only the second step runs.
	 */
	public void cleanAllChoose(){
		if(rms!=null&&!rms.isEmpty()){
			for(HotelRoom room:rms){
				room.cleanChoose();
			}
		}
		chooseRms.clear();
	}
	/**
	 * 获取可预订的房型集合
	 * @return
	 */
	public ArrayList<HotelRoom> getCanChooseHotelRoom(){
		// A new list is built on each call, so the result is never null and can be changed without
		// touching rms. A room is included when at least one of its rate plans is not chosen.
		ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
		if(rms!=null&&!rms.isEmpty()){
			for(HotelRoom room:rms){
				if(room.canChoose()){
					result.add(room);
				}
			}
		}
		return result;
	}
	/**
	 * It reads the bdjd, bdwd and jddz fields directly, so the international switch and the
	 * address fallback in the getters do not apply here. An unset coordinate becomes "0.0", and
	 * the type code is always "2".
	 */
	public MemberCentSearchHistoryListinfos changeToHistory() {
		MemberCentSearchHistoryListinfos search = new MemberCentSearchHistoryListinfos();
		search.setTypeCode("2");
		search.setProductCode(jdid);
		search.setProductName(jdzwmc);
		search.setPrice(zdj);
		search.setDz(jddz);
		search.setJd(String.valueOf(bdjd));
		search.setWd(String.valueOf(bdwd));
		search.setJddh(jddh);
		search.setXjmc(xjmc);
		search.setXj(xj);
		// The creation date is the epoch time in milliseconds at the moment of the call, written
		// as a decimal string.
		search.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return search;
	}
	public HotelInfoResponse getHotelinforesonse() {
		return hotelinforesonse;
	}
	public void setHotelinforesonse(HotelInfoResponse hotelinforesonse) {
		this.hotelinforesonse = hotelinforesonse;
	}
}
