/*
 * Approval request bean holding order-related string fields plus a list of approver objects, which
 * toXML serializes to XML. Callers fill the fields through the setters and then call toXML. That
 * call writes every field, including the approver list, under a root element named request.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.approval.entity.ApprovePeopleInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 审批请求
 */
public class ApproveOrderRequest extends BaseRequest {
	private String zjfs;
	private String sprids;

	private String ddlx;
	private String ddbh;
	private String spzt;
	private String spsm;

	// ///////////////////审批人对象
	private List<ApprovePeopleInfo> sprjh;
	private String bpmid;

	public String getZjfs() {
		return zjfs;
	}

	public void setZjfs(String zjfs) {
		this.zjfs = zjfs;
	}

	public String getSprids() {
		return sprids;
	}

	public void setSprids(String sprids) {
		this.sprids = sprids;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpsm() {
		return spsm;
	}

	public void setSpsm(String spsm) {
		this.spsm = spsm;
	}

	public String getBpmid() {
		return bpmid;
	}

	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}

	public List<ApprovePeopleInfo> getSprjh() {
		return sprjh;
	}

	public void setSprjh(List<ApprovePeopleInfo> sprjh) {
		this.sprjh = sprjh;
	}

	@Override
	public String toXML() {
		// A new XStream is built on each call, so the aliases below apply only to this
		// serialization; without them, XStream would name elements after fully qualified class
		// names.
		XStream xStream = new XStream();
		xStream.alias("sprdx", ApprovePeopleInfo.class);
		// Because the alias uses this.getClass(), an instance of a subclass would also get the
		// request root element.
		xStream.alias("request", this.getClass());
		return xStream.toXML(this);
	}

}
