/*
 * Serializable room type whose rate plans in jgjhlb carry the booking selection. Every query
 * method here derives from each plan's isChoose flag. isChoose reports whether any plan is chosen,
 * canChoose whether any is not, the two plan getters split the list by the flag, and cleanChoose
 * resets it. isFullRoom instead checks each plan's srft against a status value picked by the
 * application-wide hotel code.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.BaseDataImage;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoom implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fxid;//房型编号
	private String fxmc;//房型名称
	private int tjrs; //每间可住人数
	private String fxzt;//房型状态
	private ArrayList<BaseDataFacilitie> ssjh;//房间配套设施
	private ArrayList<BaseDataImage> tpjh;//房型图片
	private String lc;//楼层（lc）
	private String mj;//面积（mj）
	private String kd;//宽带（kd）
	private String fxms;//房型（fxms）
	private String cx;//床型（cx）
	private String cxms;//床型（cxms）
	private String fxzdj;//房型（fxzdj）
	private String net;//房间网络 WIFI/STB（net）
	private ArrayList<RoomRatePlan> jgjhlb;//价格计划集合[价格计划]
	private String fxywmc;
	/**
	 * This field is package-private and starts at 0. This class only reads it through getRoomNum
	 * and never changes it.
	 */
	int roomNum = 0;

	
	
	
	public String getFxid() {
		return fxid;
	}
	public void setFxid(String fxid) {
		this.fxid = fxid;
	}
	public String getFxmc() {
		return fxmc;
	}
	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}
	public int getTjrs() {
		// Zero or negative values are clamped to 1, so an unset count (0) reads as 1 guest per
		// room.
		if(tjrs<=0){
			return 1;
		}
		return tjrs;
	}
	public void setTjrs(int tjrs) {
		this.tjrs = tjrs;
	}
	public String getFxzt() {
		return fxzt;
	}
	public void setFxzt(String fxzt) {
		this.fxzt = fxzt;
	}
	public ArrayList<BaseDataFacilitie> getSsjh() {
		return ssjh;
	}
	public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
		this.ssjh = ssjh;
	}
	public ArrayList<BaseDataImage> getTpjh() {
		return tpjh;
	}
	public void setTpjh(ArrayList<BaseDataImage> tpjh) {
		this.tpjh = tpjh;
	}
	public String getLc() {
		return lc;
	}
	public void setLc(String lc) {
		this.lc = lc;
	}
	public String getMj() {
		return mj;
	}
	public void setMj(String mj) {
		this.mj = mj;
	}
	public String getKd() {
		return kd;
	}
	public void setKd(String kd) {
		this.kd = kd;
	}
	public String getFxms() {
		return fxms;
	}
	public void setFxms(String fxms) {
		this.fxms = fxms;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	public String getFxzdj() {
		return fxzdj;
	}
	public void setFxzdj(String fxzdj) {
		this.fxzdj = fxzdj;
	}
	public String getNet() {
		return net;
	}
	public void setNet(String net) {
		this.net = net;
	}
	public ArrayList<RoomRatePlan> getJgjhlb() {
		return jgjhlb;
	}
	public void setJgjhlb(ArrayList<RoomRatePlan> jgjhlb) {
		this.jgjhlb = jgjhlb;
	}
	public String getFxywmc() {
		return fxywmc;
	}
	public void setFxywmc(String fxywmc) {
		this.fxywmc = fxywmc;
	}
	/**
	 * 所有价格计划的srft都为满房状态值（hotelCode为0时"2"，否则"3"）时返回true
	 */
	public boolean isFullRoom(){
		// A null or empty list gives false. Null entries are skipped, so a list holding only nulls
		// gives true. The hotel code is read again for each plan. Example: with hotel code 0 and
		// srft values "2","2" the result is true, while "2","1" gives false at the second plan.
		if (jgjhlb!=null&&!jgjhlb.isEmpty()) {
			if(jgjhlb!=null&&!jgjhlb.isEmpty()){
				for(RoomRatePlan price:jgjhlb){
					if (price!=null) {
						if (VeApplication.getInstance().getHotelCode()==0) {
							if (!"2".equals(price.getSrft())) {
								return false;
							}
						}else{
							if (!"3".equals(price.getSrft())) {
								return false;
							}
						}
					}

				}
			}
			return true;
		}
		return false;
	}
	/**
	 * 该房型是否有订房
	 */
	public boolean isChoose(){
		return haseChoose();
	}
	/**
	 * 该房型下价格计划是否有可定房
	 * @return
	 */
	public boolean canChoose(){
		// It returns true at the first plan that is not chosen. Example: flags [true,false] give
		// true, all true gives false, and a null or empty list gives false.
		if(jgjhlb!=null&&!jgjhlb.isEmpty()){
			for(RoomRatePlan rp:jgjhlb){
				if(!rp.isChoose()){
					return true;
				}
			}
		}
		return false;
	}
	public void cleanChoose(){
		// Only plans that are chosen are written, and each is set to false.
		if(jgjhlb!=null&&!jgjhlb.isEmpty()){
			for(RoomRatePlan rp:jgjhlb){
				if(rp.isChoose()){
					rp.setChoose(false);
				}
			}
		}
	}
	/**
	 * 获取已订的计划集合
	 * @return
	 */
	public ArrayList<RoomRatePlan> getChoosedRp(){
		return getChoosePlan(true);
	}
	/**
	 * 获取可选的计划集合
	 * @return
	 */
	public ArrayList<RoomRatePlan> getCanChoosedRp() {
		return getChoosePlan(false);
	}
	
	/**
	 * With filter true it collects the chosen plans, and with false the unchosen ones, so the two
	 * calls split jgjhlb between them. A null list gives an empty result, never null.
	 */
	private ArrayList<RoomRatePlan> getChoosePlan(boolean filter){
		ArrayList<RoomRatePlan> result = new ArrayList<RoomRatePlan>();
		if(jgjhlb!=null&&!jgjhlb.isEmpty()){
			for(RoomRatePlan rp:jgjhlb){
				if(filter==rp.isChoose()){
					result.add(rp);
				}
			}
		}
		return result;
	}
	
	/**
	 * This is the opposite test to canChoose: true as soon as any plan is chosen, and false for a
	 * null or empty list.
	 */
	private boolean haseChoose(){
		if(jgjhlb!=null&&!jgjhlb.isEmpty()){
			for(RoomRatePlan rp:jgjhlb){
				if(rp.isChoose()){
					return true;
				}
			}
		}
		return false;
		
	}
	public int getRoomNum() {
		return roomNum;
	}

}
