/*
 * Stores one search keyword or place as a row of the keyword_history table through xUtils column
 * annotations. Most column names differ from the field names: pnm maps to dbm, lon to jd, lat to
 * wd, pna to pmc and cnm to csmc. Two coordinate pairs are kept, lon/lat and bdjd/bdwd. Two
 * converters copy the fields into a Dzdx or a RentCarCommonAddress, and each maps the two pairs
 * differently.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 需要显示在搜索框上的一次搜索关键字
 */
@Table(name = "keyword_history")
public class HotelPoi implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * isId makes _id the table's primary key column.
	 */
	@Column(name = "id", isId = true)
	private int _id;
	@Column(name = "dbm")
	private String pnm;// jcmc段编码
	@Column(name = "dz")
	private String dz;
	@Column(name = "jd")//高德的jd
	private String lon;
	@Column(name = "wd")//高得到的wd
	private String lat;
	@Column(name = "pmc")
	private String pna;// 概念名称，例如记录的是一个城市
	@Column(name = "csmc")
	private String cnm;// 城市名称
	@Column(name = "dnm")
	private String dnm;// 区域名称
	@Column(name = "type")
	private String type;// 1是热门目的地数据，2是历史数据
	@Column(name = "createDate")
	private String createDate;
	@Column(name = "sbm")
	private String sbm;//铁路
	@Column(name = "dzlx")
	private String dzlx;//地址类型 搜索类型 1 2是商圈3地址其他搜索4商圈坐标搜索
	
	@Column(name="csbh")
	private String csbh;
	
	@Column(name="qybm")
	private String qybm;
	
	@Column(name="jcmc")
	private String jcmc;
	
	@Column(name="jcbm")
	private String jcbm;
	
	@Column(name="bdwd")
	private String bdwd;
	
	@Column(name="bdjd")
	private String bdjd;
	
	@Column(name="qymc")
	private String qymc;
	


	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getPna() {
		return pna;
	}

	public void setPna(String pna) {
		this.pna = pna;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	

	public String getDnm() {
		return dnm;
	}

	public void setDnm(String dnm) {
		this.dnm = dnm;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSbm() {
		return sbm;
	}

	public void setSbm(String sbm) {
		this.sbm = sbm;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getQybm() {
		return qybm;
	}

	public void setQybm(String qybm) {
		this.qybm = qybm;
	}

	public String getJcmc() {
		return jcmc;
	}

	public void setJcmc(String jcmc) {
		this.jcmc = jcmc;
	}

	public String getJcbm() {
		return jcbm;
	}

	public void setJcbm(String jcbm) {
		this.jcbm = jcbm;
	}

	public String getBdwd() {
		return bdwd;
	}

	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}

	public String getBdjd() {
		return bdjd;
	}

	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	/**
	 * Dzdx's main lon/lat receive bdjd/bdwd, while lon/lat here go into its gdlon/gdlat. dnm is
	 * written into Dzdx's dzlx, not this object's dzlx field. pna, type, createDate, sbm, dzlx,
	 * jcmc and jcbm are not copied.
	 */
	public Dzdx changeToDzdx() {
		Dzdx dzdx = new Dzdx();
		dzdx.setCsbh(csbh);
		dzdx.setCsmc(cnm);
		dzdx.setLon(bdjd);
		dzdx.setLat(bdwd);
		dzdx.setDz(dz);
		dzdx.setDbm(pnm);
		dzdx.setDzlx(dnm);
		dzdx.setQybm(qybm);
		dzdx.setGdlat(lat);
		dzdx.setGdlon(lon);
		dzdx.setQymc(qymc);
		return dzdx;
	}

	/**
	 * lon/lat go straight into the address's lon/lat and the bd pair keeps its own names, the
	 * reverse of changeToDzdx. The name comes from pnm. dnm, dzlx, pna, type, createDate, sbm,
	 * jcmc and jcbm are not carried over.
	 */
	public RentCarCommonAddress changeToCommonAddress() {
		RentCarCommonAddress commonAddress = new RentCarCommonAddress();
		commonAddress.setLon(lon);
		commonAddress.setLat(lat);
		commonAddress.setName(pnm);//常用地址取的是dbm
		commonAddress.setBdjd(bdjd);
		commonAddress.setBdwd(bdwd);
		commonAddress.setCsbh(csbh);
		commonAddress.setCsmc(cnm);
		commonAddress.setQybm(qybm);
		commonAddress.setQymc(qymc);
		commonAddress.setDz(dz);
		return commonAddress;
	}
}
