/*
 * Booking request that gathers identifiers, contact fields, delivery and pick-up fields, project
 * and approval fields, a passenger list and an insurance list, then turns them into XML in toXML.
 * Every field is an independent String or List with plain accessors. The trailing field comments
 * say which fields apply in which case, but the class itself checks none of those combinations.
 * Serialization uses XStream with a custom name replacer, so field names containing an underscore
 * keep it as written.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestPassengerInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.List;

public class FlightInternationalBookTicketRequest extends BaseRequest {
	/**
	 * sid, hcid, cwid and zcid use the same names as in the verify, low-fare and again-travel
	 * requests of this package, so the same values can be passed along between them.
	 */
	private String sid;
	private String hcid;
	private String cwid;
	private String zcid;

	private String lxrsj;// 联系人手机
	private String lxrxm;// '联系人姓名'

	private String cllx;//需要配送，传0
	private String bz;//需要配送，传0

	private String kdgs;//不需要配送，传AUTO
	private String pssf;//不需要配送，传省份
	private String pscs;//不需要配送，传城市
	private String pslx;//不需要配送，配送类型
	private String psqx;//不需要配送，传区县
	private String sjr;//不需要配送，传收件人
	private String yzbm;//不需要配送，传邮政编码
	private String sjdz;//不需要配送，传收件地址
	private String sjrdh;//不需要配送，传手机号码或座机号码
	private String zqrq;//不需要配送，传取票日期
	private String zqsj;//不需要配送，传取票时间

	private String xmdh;//需要选择项目时调用
	private String ccsxsm;//需要选择项目时调用
	private String spdh;//需要审批时调用

	private String wbyybh;//往返国际机票，未出票的时候回调用，
	private String wbyysm;//往返国际机票，未出票的时候回调用，
	private String psrq;//国际项目配送
	private String pssj;//国际项目配送
	private String psdz;//国际项目配送
	private String expc;//不需要配送，传平常件或挂号信
	/**
	 * The single underscore in this name reaches the XML unchanged only because of the replacer
	 * configured in toXML.
	 */
	private String vip_tssp;//vip模式时选择了特定商品1

	/**
	 * Each entry is written as a cjrdx element; see toXML.
	 */
	private List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh;
	/**
	 * Each entry is written as a bxdx element.
	 */
	private List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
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

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	public List<FlightInternationalBookTicketRequestPassengerInfo> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public List<FlightInternationalBookTicketRequestInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		// XmlFriendlyReplacer takes the replacement for a dollar sign first and for an underscore
		// second. Mapping an underscore to a single underscore means vip_tssp is written as
		// vip_tssp rather than the default vip__tssp, while any dollar sign becomes a double
		// underscore. Replacing this driver with a plain XStream would rename that element.
		XStream xs = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		xs.alias("request", this.getClass());
		// The fully qualified names here refer to the same classes imported at the top.
		xs.alias("cjrdx", cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestPassengerInfo.class);
				
		xs.alias("bxdx", cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestInsuranceInfo.class);
		// XStream omits null fields, so any delivery, project or approval field left unset
		// produces no element at all.
		return xs.toXML(this);
	}
	
	/**
	 * These accessors come after toXML, but their position has no effect on the XML, because
	 * XStream builds it from the fields rather than from the getters.
	 */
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
	
}
