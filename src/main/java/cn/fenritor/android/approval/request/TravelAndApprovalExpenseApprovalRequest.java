/*
 * Carries a reimbursement number and a list of approval details, and toXML serializes them with
 * XStream. The root element is named request and each detail is named spmxdx.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalExpenseApprovalinfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class TravelAndApprovalExpenseApprovalRequest extends BaseRequest{
	private java.util.List<TravelAndApprovalExpenseApprovalinfo>spmxjh;//审批详情
	private String bxdh;//报销单号

	public String getBxdh() {
		return bxdh;
	}

	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}

	public java.util.List<TravelAndApprovalExpenseApprovalinfo> getSpmxjh() {
		return spmxjh;
	}

	public void setSpmxjh(
			java.util.List<TravelAndApprovalExpenseApprovalinfo> spmxjh) {
		this.spmxjh = spmxjh;
	}

	@Override
	public String toXML() {
		XStream xStream=new XStream();
		// Aliases must be registered before toXML runs. The list field keeps its own name, spmxjh,
		// as the wrapping element.
		xStream.alias("spmxdx", TravelAndApprovalExpenseApprovalinfo.class);
		xStream.alias("request", TravelAndApprovalExpenseApprovalRequest.class);
		return xStream.toXML(this);
	}
	

}
