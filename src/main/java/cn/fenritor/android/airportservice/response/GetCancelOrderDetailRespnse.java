/*
 * Response extending BaseResponse that holds a detail record as flat string fields, a list of
 * OrderDetailUserInfo, and three nested objects: OrderDetailsReturnPriceInfo,
 * OrderDetailsProductInfo and CarYhqxx. Every accessor reads or writes its field directly with no
 * validation, so a field stays null until it is set. formatTravelInfo is the only derived view. It
 * copies clsx, xmmc and clspdh into a new OrderDetailTravel, but only when cllx is exactly "1".
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsReturnPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;

import java.util.ArrayList;

public class GetCancelOrderDetailRespnse extends BaseResponse{
	/**
	 * The list is stored and returned by reference, so a caller that mutates the ArrayList it gets
	 * back changes this response's state too.
	 */
	private ArrayList<OrderDetailUserInfo> syrjh;
	//订单信息
	private String cllx;
	private String clsx;
	private String xmmc;//项目名称
	private String ddje;//订单金额
	private String dzyx;//电子邮箱
	private String ddbh;//订单编号
	private String tgdh;
	private String ddzt;//订单状态
	private String ddztzw;//订单状态中文
	private String sqsj;//申请时间
	private String lxr;//联系人
	private String sjh;//手机号
	private String tkzt;//退款状态
	private String zdmc;
	private String csmc;
	private String fwf;
	private String qfsj;
	private String clspdh;
	private String sfkss;
	private String spgz;
	private String spzt;
	private String spztzw;
	private String hbh;
	private String ytje;
	/**
	 * The three nested objects are held as plain references and may be null when the response
	 * omits them, so callers must check before dereferencing.
	 */
	private OrderDetailsReturnPriceInfo tkxx;
	private OrderDetailsProductInfo cpdx;
	private CarYhqxx yhqxx;
	
	public CarYhqxx getYhqxx() {
		return yhqxx;
	}
	public void setYhqxx(CarYhqxx yhqxx) {
		this.yhqxx = yhqxx;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getQfsj() {
		return qfsj;
	}
	public void setQfsj(String qfsj) {
		this.qfsj = qfsj;
	}
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	public String getSpgz() {
		return spgz;
	}
	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getSpztzw() {
		return spztzw;
	}
	public void setSpztzw(String spztzw) {
		this.spztzw = spztzw;
	}
	public ArrayList<OrderDetailUserInfo> getSyrjh() {
		return syrjh;
	}
	public void setSyrjh(ArrayList<OrderDetailUserInfo> syrjh) {
		this.syrjh = syrjh;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getClspdh() {
		return clspdh;
	}
	public void setClspdh(String clspdh) {
		this.clspdh = clspdh;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getDdje() {
		return ddje;
	}
	public void setDdje(String ddje) {
		this.ddje = ddje;
	}
	public String getDzyx() {
		return dzyx;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getTgdh() {
		return tgdh;
	}
	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}
	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}		
	public OrderDetailsReturnPriceInfo getTkxx() {
		return tkxx;
	}
	public void setTkxx(OrderDetailsReturnPriceInfo tkxx) {
		this.tkxx = tkxx;
	}	
	public OrderDetailsProductInfo getCpdx() {
		return cpdx;
	}
	public void setCpdx(OrderDetailsProductInfo cpdx) {
		this.cpdx = cpdx;
	}
	/**
	 * 格式化成出行信息
	 */
	public OrderDetailTravel formatTravelInfo(){
		// The literal sits on the left so that a null cllx yields false instead of throwing. Any
		// value other than exactly "1", such as "01" or " 1", takes the null branch.
		if("1".equals(cllx)){
			// A new object is built on each call, so two calls return distinct instances that
			// share only the copied string references.
			OrderDetailTravel travel=new OrderDetailTravel();
			// clsx and xmmc pass through unchanged, including null, with no trimming or
			// formatting.
			travel.setClsx(clsx);
			travel.setXmmc(xmmc);
			// The names differ across the two types here: clspdh on this side lands in the travel
			// object's Qysph property.
			travel.setQysph(clspdh);
			return travel;
		}else{
			// Callers must handle null. For example, cllx "2" or an unset cllx returns null rather
			// than an empty OrderDetailTravel.
			return null;
		}
	}
}
