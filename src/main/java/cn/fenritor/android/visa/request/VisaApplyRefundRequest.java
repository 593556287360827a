/*
 * Builds the XML for a visa refund application from ddbh, qxrs, qxyy and a list of
 * VisaApplyRefundInfos, plus an int version.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaApplyRefundInfos;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 签证申请退款的请求参数
 */
public class VisaApplyRefundRequest extends BaseRequest {

	/**
	 * Because version is an int, it is always written, as 0 when never set, while the String
	 * fields and the list are left out of the XML when null.
	 */
	private int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	private String ddbh;
	private String qxrs;
	private String qxyy;
	private List<VisaApplyRefundInfos> qzrjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getQxrs() {
		return qxrs;
	}

	public void setQxrs(String qxrs) {
		this.qxrs = qxrs;
	}

	public String getQxyy() {
		return qxyy;
	}

	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}

	public List<VisaApplyRefundInfos> getQzrjh() {
		return qzrjh;
	}

	public void setQzrjh(List<VisaApplyRefundInfos> qzrjh) {
		this.qzrjh = qzrjh;
	}

	/**
	 * Renames the root element to request and each list entry to qzrdx, in place of fully
	 * qualified class names.
	 */
	@Override
	public String toXML() {
		XStream stream = new XStream();
		stream.alias("qzrdx", VisaApplyRefundInfos.class);
		stream.alias("request", VisaApplyRefundRequest.class);
		return stream.toXML(this);
	}
}
