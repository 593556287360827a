/*
 * Request bean for querying approvers, carrying a list of order entries that toXML turns into XML
 * with a request root and each entry written as a ddxx element.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 查询审批人员请求
 */
public class ApproverPeopleRequest extends BaseRequest {
	private List<ApproverPeopleOrderInfo> ddxxjh;

	public List<ApproverPeopleOrderInfo> getDdxxjh() {
		return ddxxjh;
	}

	public void setDdxxjh(List<ApproverPeopleOrderInfo> ddxxjh) {
		this.ddxxjh = ddxxjh;
	}

	@Override
	public String toXML() {
		// A fresh XStream is built per call, so these aliases stay local to this serialization.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("ddxx", ApproverPeopleOrderInfo.class);
		return xStream.toXML(this);
	}

}
