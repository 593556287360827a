/*
 * Request bean for submitting items for approval, holding a list of submission entries that toXML
 * writes as XML under a request root.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 送审请求
 */
public class SendApproveRequest extends BaseRequest {
	private List<SendApproveInfo> ssxxjh;

	public List<SendApproveInfo> getSsxxjh() {
		return ssxxjh;
	}

	public void setSsxxjh(List<SendApproveInfo> ssxxjh) {
		this.ssxxjh = ssxxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("ssdx", SendApproveInfo.class);
		// The approver alias sprdx is the same element name that ApproveOrderRequest uses for
		// ApprovePeopleInfo.
		xStream.alias("sprdx", SendApproveRequestPeopleInfo.class);
		return xStream.toXML(this);
	}
}
