/*
 * Request bean for looking up travel standards: a list of traveller entries plus three string
 * fields. toXML serializes it with a request root and names each list item cxrdx.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 查询机票消费的差旅等级
 */
public class QueryTravelStandardsRequest extends BaseRequest {
	/**
	 * XStream writes this list under the field name cxrlb, and each element inside it takes the
	 * cxrdx alias.
	 */
	private List<QueryTravelStandardsCxrInfo> cxrlb;
	private String ddcs;
	private String cfcs;
	private String cplx;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public List<QueryTravelStandardsCxrInfo> getCxrlb() {
		return cxrlb;
	}

	public void setCxrlb(List<QueryTravelStandardsCxrInfo> cxrlb) {
		this.cxrlb = cxrlb;
	}

	@Override
	public String toXML() {
		// A fresh XStream per call keeps these aliases local.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("cxrdx", QueryTravelStandardsCxrInfo.class);
		return xStream.toXML(this);
	}

}
