/*
 * Assembles one request from lists of travel, passenger and insurance objects plus many contact
 * and delivery strings, and toXML serializes the whole object graph with XStream. Types that can
 * appear deeper in that graph, such as FlightBookTicketContactTravelInfo, ZjListBean and
 * ChooseDirectCjrdx, get short element names, and five ZjListBean fields are dropped from the
 * output. Reference tracking is turned off, so a shared object is written out in full wherever it
 * occurs. toString reports only the insurance list, not the XML form.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.bean.ZjListBean;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightBookTicketRequest extends BaseRequest {
	
	private List<FlightBookTicketTravelInfo> hcjh;	// 航程集合
	private List<FlightBookTicketContactInfo> cjrjh;	// 乘机人集合
	private String cllx;	// 处理类型
	private String bz;	// 备注
	private String xmdh;	// 项目代号
	private String ccsxsm;	// 超出上限说明
	private String spdh;	// 审批单号
	private String wbyybh;	// 无编原因编号
	private String wbyysm;	// 无编原因说明
	/**
	 * Serialized as bxdx elements, and the only field that toString includes.
	 */
	private List<FlightBookTicketContactInsuranceInfo> bxjh;

	private String lxrsj;	//联系人手机
	private String lxrxm;	//联系人姓名
	private String pslx;	//配送类型
	private String sjr;		//收件人
	private String yzbm;	//邮政编码
	private String sjdz;		//地址
	private String sjrdh;	//收件人电话
	private String zqrq;		//自取日期
	private String zqsj;		//自取时间
	private String psrq;		//配送日期
	private String pssj;		//配送时间
	private String psdz;	//配送地址
	private String expc;		//快递里程
	/**
	 * The fields from lxryx to vip_tssp carry no local comments; each is sent under its own field
	 * name, and a null one produces no element.
	 */
	private String lxryx;
	private String kdgs;
	private String pssf;
	private String pscs;
	private String psqx;
	private String vip_tssp;

	/**
	 * Like the other strings, these three are passed through untouched; nothing in this class
	 * parses canMerge or mergeDate.
	 */
	private String writeGpGrant;
	private String canMerge;
	private String mergeDate;

	public String getWriteGpGrant() {
		return writeGpGrant;
	}

	public void setWriteGpGrant(String writeGpGrant) {
		this.writeGpGrant = writeGpGrant;
	}

	public String getCanMerge() {
		return canMerge;
	}

	public void setCanMerge(String canMerge) {
		this.canMerge = canMerge;
	}

	public String getMergeDate() {
		return mergeDate;
	}

	public void setMergeDate(String mergeDate) {
		this.mergeDate = mergeDate;
	}

	/**
	 * Prints just bxjh, so a log line from this method shows no travel, passenger or contact data;
	 * toXML gives the full payload.
	 */
	@Override
	public String toString() {
		return "FlightBookTicketRequest{" +
				"bxjh=" + bxjh +
				'}';
	}

	public List<FlightBookTicketTravelInfo> getHcjh() {
		return hcjh;
	}

	public void setHcjh(List<FlightBookTicketTravelInfo> hcjh) {
		this.hcjh = hcjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	
	public String getCcsxsm() {
		return ccsxsm;
	}

	public void setCcsxsm(String ccsxsm) {
		this.ccsxsm = ccsxsm;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getPslx() {
		return pslx;
	}

	public void setPslx(String pslx) {
		this.pslx = pslx;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getZqrq() {
		return zqrq;
	}

	public void setZqrq(String zqrq) {
		this.zqrq = zqrq;
	}

	public String getZqsj() {
		return zqsj;
	}

	public void setZqsj(String zqsj) {
		this.zqsj = zqsj;
	}

	public String getPsrq() {
		return psrq;
	}

	public void setPsrq(String psrq) {
		this.psrq = psrq;
	}

	public String getPssj() {
		return pssj;
	}

	public void setPssj(String pssj) {
		this.pssj = pssj;
	}

	public String getPsdz() {
		return psdz;
	}

	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}

	public String getExpc() {
		return expc;
	}

	public void setExpc(String expc) {
		this.expc = expc;
	}

	public List<FlightBookTicketContactInfo> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightBookTicketContactInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public List<FlightBookTicketContactInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(List<FlightBookTicketContactInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// With NO_REFERENCES, an object held in two places, such as one bean shared by two lists,
		// is written twice in full instead of as a reference attribute; a cyclic object graph
		// makes XStream throw.
		xStream.setMode(XStream.NO_REFERENCES);
		xStream.alias("request", getClass());
		xStream.alias("hcdx", FlightBookTicketTravelInfo.class);
		xStream.alias("cjrdx", FlightBookTicketContactInfo.class);
		// An alias only matters where XStream would otherwise write the class name, such as items
		// inside a collection held by a nested object.
		xStream.alias("clxxdx", FlightBookTicketContactTravelInfo.class);
		xStream.alias("bxdx", FlightBookTicketContactInsuranceInfo.class);
		xStream.alias("directCouponInfodx", ZjListBean.class);
		// omitField drops these five ZjListBean fields wherever the bean is serialized, so values
		// such as isSelect or num stay local; a new field added to ZjListBean is sent unless it is
		// also omitted here.
		xStream.omitField(ZjListBean.class, "isSelect");
		xStream.omitField(ZjListBean.class, "num");
		xStream.omitField(ZjListBean.class, "couponNumMax");
		xStream.omitField(ZjListBean.class, "needGet");
		xStream.omitField(ZjListBean.class, "editable");
		// Every alias and omission must be registered before xStream.toXML runs, because this
		// instance is created fresh on each call and keeps no settings from earlier calls.
		xStream.alias("chooseDirectCjrdx", ChooseDirectCjrdx.class);
		return xStream.toXML(this);
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getPssf() {
		return pssf;
	}

	public void setPssf(String pssf) {
		this.pssf = pssf;
	}

	public String getPscs() {
		return pscs;
	}

	public void setPscs(String pscs) {
		this.pscs = pscs;
	}

	public String getPsqx() {
		return psqx;
	}

	public void setPsqx(String psqx) {
		this.psqx = psqx;
	}

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
}
