/*
 * Request that carries the identifiers sid and fid, a cabin grade and its filter value, a query
 * type, passenger counts held as Strings, and a passenger list cxrjh. toXML writes these with
 * XStream, aliasing the root to request and each cxrjh entry to cxrdx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightTicketInternationalQueryMoreCabinRequest extends BaseRequest {

	private String sid;
	private String fid;

	private String cwdj;// 舱位等级
	private String cllx;//查询类型，为“0”的时候是直接查询，“1”的时候是过滤舱位查询
	private String crlx;
	/**
	 * The counts are Strings, so they go into the XML exactly as set, for example "1". Nothing
	 * here checks that they are numeric or that they match the size of cxrjh.
	 */
	private String crsl; //成人数量
	private String cwdjsxtj;// cwdj =商务舱时 传G 其它舱位传空
	private String etsl; //儿童数量
	private String yesl; //婴儿数量
	private List<FlightTravelPassengerInfo> cxrjh;
	
	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public String getCrsl() {
		return crsl;
	}

	public void setCrsl(String crsl) {
		this.crsl = crsl;
	}

	public String getEtsl() {
		return etsl;
	}

	public void setEtsl(String etsl) {
		this.etsl = etsl;
	}

	public String getYesl() {
		return yesl;
	}

	public void setYesl(String yesl) {
		this.yesl = yesl;
	}

	public String getCrlx() {
		return crlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public String getCwdjsxtj() {
		return cwdjsxtj;
	}

	public void setCwdjsxtj(String cwdjsxtj) {
		this.cwdjsxtj = cwdjsxtj;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// Entries of cxrjh are written as cxrdx, the same alias FlightSKSearchRequest registers
		// for this FlightTravelPassengerInfo type.
		xs.alias("cxrdx", FlightTravelPassengerInfo.class);
		return xs.toXML(this);
	}
}
