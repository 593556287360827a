/*
 * Carries one room rate plan with its price, rule and guarantee fields plus the per-room guest
 * lists built for it. formatChoosePassage fills choosePsg by splitting the chosen contacts into
 * roomCount RoomCheckinInfo entries through HotelOrderEditLogic.getHotelRoomList.
 * formatRequestPerson must run after that to number each room and build its request guest list,
 * and getAllContact flattens the rooms back into one contact list. The price helpers read the
 * daily rate list mrfjlb and fall back to zj or srxsj when it yields nothing.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomRatePlan implements Serializable {
	private static final long serialVersionUID = 1L;

	private String jhid;// 计划id
	private String jhmc;// 计划名称
	private String cx;
	private String zflx;// 支付类型
	private String fl;// 房量
	private String sfhz;// 是否含早
	private String zcsm;// 政策说明
	private String qrlx;// 确认类型
	private String jdjhxssmyw;
	private double sryj;// 售卖佣金
	private double srjl;// 售卖奖励
	private double srxsj;// 售卖销售价
	private String dbsm;// 担保说明
	private String sfdb;// 是否担保
	private boolean isneeddanbao;// 是否必须担保
	private String dbgzms;// 担保规则说明
	private String dbgz;// 担保规则
	private String srft;// 售卖房态
	private double zj;// 总计
	private String wbms;// 违背说明
	private String fwffs;// 服务费
	private String fwfje;// 服务费金额
	private String sfwb;// 是否违背
	private String jgly;// 渠道ID
	private String jgydlx;// 计划数据源
	private String cgly;// 采购渠道ID
	private boolean isChoose;// 是否选取了此计划
	private String identity;// 唯一标示
	private String swfs;// 税务处理方式
	private String yhxx;// 优惠信息
	private String rzrssm;// 入住人数说明
	/**
	 * Created non-null and later cleared and refilled in place, never replaced, so a list obtained
	 * from getChoosePassage sees every later refill.
	 */
	public ArrayList<RoomCheckinInfo> choosePsg = new ArrayList<RoomCheckinInfo>();// 选取人信息
	private ArrayList<RatePrice> mrfjlb;// 每日房价
	private String fpsm;// 发票说明
	private String xyh;// 协议号
	private int tjrs;// 推荐入驻人数
	private String ydgz;// 预订规则
	private String ydgzsm;// 连住限制说明
	private String qxgz;// 取消规则
	private String drr;// 当日入住限制

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getFpsm() {
		return fpsm;
	}

	public void setFpsm(String fpsm) {
		this.fpsm = fpsm;
	}

	public String getCgly() {
		return cgly;
	}

	public void setCgly(String cgly) {
		this.cgly = cgly;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getJgly() {
		return jgly;
	}

	public void setJgly(String jgly) {
		this.jgly = jgly;
	}

	public String getJhid() {
		return jhid;
	}

	public void setJhid(String jhid) {
		this.jhid = jhid;
	}

	public String getJhmc() {
		return jhmc;
	}

	public void setJhmc(String jhmc) {
		this.jhmc = jhmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	public double getSryj() {
		return sryj;
	}

	public void setSryj(double sryj) {
		this.sryj = sryj;
	}

	public double getSrjl() {
		return srjl;
	}

	public void setSrjl(double srjl) {
		this.srjl = srjl;
	}

	public double getSrxsj() {
		return srxsj;
	}

	public void setSrxsj(double srxsj) {
		this.srxsj = srxsj;
	}

	public String getSrft() {
		return srft;
	}

	public void setSrft(String srft) {
		this.srft = srft;
	}

	public String getYdgz() {
		return ydgz;
	}

	public void setYdgz(String ydgz) {
		this.ydgz = ydgz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getDrr() {
		return drr;
	}

	public void setDrr(String drr) {
		this.drr = drr;
	}

	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}

	public String getDbgz() {
		return dbgz;
	}

	public ArrayList<RatePrice> getMrfjlb() {
		return mrfjlb;
	}

	public void setMrfjlb(ArrayList<RatePrice> mrfjlb) {
		this.mrfjlb = mrfjlb;
	}

	public double getZj() {
		return zj;
	}

	public void setZj(double zj) {
		this.zj = zj;
	}

	public String getWbms() {
		return wbms;
	}

	public void setWbms(String wbms) {
		this.wbms = wbms;
	}

	public String getFwfje() {
		return fwfje;
	}

	public void setFwfje(String fwfje) {
		this.fwfje = fwfje;
	}

	public String getFwffs() {
		return fwffs;
	}

	public void setFwffs(String fwffs) {
		this.fwffs = fwffs;
	}

	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public int getTjrs() {
		return tjrs;
	}

	public void setTjrs(int tjrs) {
		this.tjrs = tjrs;
	}

	public String getYdgzsm() {
		return ydgzsm;
	}

	public void setYdgzsm(String ydgzsm) {
		this.ydgzsm = ydgzsm;
	}

	/**
	 * True only when sfwb is exactly "1"; null, blank or any other value gives false.
	 */
	public boolean booleanIsWeibei() {
		if (StringUtils.isNotBlank(sfwb) && "1".equals(sfwb)) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing unless ctts is non-null and roomCount is positive, and then returns choosePsg
	 * unchanged. When ctts is empty, the contact from CacheData.getVipContact(0) is first added to
	 * the caller's own list, except in B2G mode with CacheB2GData.searchType 1, where the rooms
	 * are built from the empty list. The rooms then replace the old contents of the same choosePsg
	 * instance.
	 */
	public ArrayList<RoomCheckinInfo> formatChoosePassage(ArrayList<Contact> ctts, int roomCount) {
		if (ctts != null && roomCount > 0) {
			choosePsg.clear();
			if (ctts.isEmpty() && !("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1)) {
				Contact contact = CacheData.getVipContact(0);
				if (contact != null) {
					ctts.add(contact);
				}
			}
			ArrayList<RoomCheckinInfo> orderInfos = HotelOrderEditLogic
					.getHotelRoomList(ctts, roomCount);
			choosePsg.addAll(orderInfos);
		}
		return choosePsg;
	}

	/**
	 * Sums getXsj over the daily rates. If the list is missing or empty, or the sum is exactly 0,
	 * zj is returned instead: rates 300 and 320 give 620, while rates 0 and 0 give zj.
	 */
	public double getTotalPrice() {
		double price = 0;

		if (mrfjlb != null && !mrfjlb.isEmpty()) {
			for (RatePrice ratePrice : mrfjlb) {
				price += ratePrice.getXsj();
			}
		}
		if (0 == price) {
			price = zj;
		}
		return price;
	}

	public ArrayList<RoomCheckinInfo> getChoosePassage() {
		return choosePsg;
	}
	/**
	 * Numbers rooms by list position, and a null entry still uses its number, so [room, null,
	 * room] gives "1" and "3". Each room then rebuilds its request guest list with insurance
	 * flags, so choosePsg must already be filled by formatChoosePassage.
	 */
	public void formatRequestPerson(
			ArrayList<CommonInsuranceTypeInfo> insTypes) {
		if(choosePsg!=null){
			for(int i=0;i<choosePsg.size();i++){
				RoomCheckinInfo checkinInfo = choosePsg.get(i);
				if(checkinInfo!=null){
					checkinInfo.setFjh((i+1)+"");
					checkinInfo.formatRequestPerson(insTypes);
				}
			}
		}
	}
	/**
	 * Concatenates the rooms' contact lists in room order into a new list; the Contact objects
	 * themselves are shared, not copied.
	 */
	public ArrayList<Contact> getAllContact(){
		ArrayList<Contact> contacts=new ArrayList<Contact>();
		if(choosePsg!=null){
			for(RoomCheckinInfo room:choosePsg){
				if(room!=null){
					if(room.getCtts()!=null){
						contacts.addAll(room.getCtts());
					}
				}
			}
		}
		return contacts;
	}
	/**
	 * Converts each non-null daily rate with changeToPrice(currNumber) and keeps mrfjlb order; a
	 * null mrfjlb gives an empty list.
	 */
	public ArrayList<PriceItem> getPriceInfos(int currNumber) {
		ArrayList<PriceItem> items = new ArrayList<PriceItem>();
		if(mrfjlb!=null){
			for (RatePrice ratePrice : mrfjlb) {
				if (ratePrice != null) {
					PriceItem item = ratePrice.changeToPrice(currNumber);
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * Returns only the first day's getXsj when that entry exists and is non-null, otherwise srxsj;
	 * later days are ignored.
	 */
	public double getSrjsg() {
		if (mrfjlb != null && !mrfjlb.isEmpty()) {
			RatePrice roomRatePrice = mrfjlb.get(0);
			if (roomRatePrice != null) {
				return roomRatePrice.getXsj();
			}
		}
		return srxsj;
	}

	public String getDbsm() {
		return dbsm;
	}

	public void setDbsm(String dbsm) {
		this.dbsm = dbsm;
	}

	public boolean isneeddanbao() {
		return isneeddanbao;
	}

	public void setIsneeddanbao(boolean isneeddanbao) {
		this.isneeddanbao = isneeddanbao;
	}

	public String getSfdb() {
		return sfdb;
	}

	public void setSfdb(String sfdb) {
		this.sfdb = sfdb;
	}

	public String getDbgzms() {
		return dbgzms;
	}

	public void setDbgzms(String dbgzms) {
		this.dbgzms = dbgzms;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getZcsm() {
		return zcsm;
	}

	public void setZcsm(String zcsm) {
		this.zcsm = zcsm;
	}

	public String getFl() {
		return fl;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}

	public String getQrlx() {
		return qrlx;
	}

	public void setQrlx(String qrlx) {
		this.qrlx = qrlx;
	}

	public String getJdjhxssmyw() {
		return jdjhxssmyw;
	}

	public void setJdjhxssmyw(String jdjhxssmyw) {
		this.jdjhxssmyw = jdjhxssmyw;
	}

	public String getSwfs() {
		return swfs;
	}

	public void setSwfs(String swfs) {
		this.swfs = swfs;
	}

	public String getYhxx() {
		return yhxx;
	}

	public void setYhxx(String yhxx) {
		this.yhxx = yhxx;
	}

	public String getRzrssm() {
		return rzrssm;
	}

	public void setRzrssm(String rzrssm) {
		this.rzrssm = rzrssm;
	}

	public String getJgydlx() {
		return jgydlx;
	}

	public void setJgydlx(String jgydlx) {
		this.jgydlx = jgydlx;
	}
}
