/*
 * Carries an order list and a single czlx value, and turns them into XML through XStream with
 * "request" as the root and "ddxx" as each order's element.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.pay.entity.OrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class PaySubjectRequest extends BaseRequest {
	private ArrayList<OrderInfo> ddlist;
	private String czlx;
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public ArrayList<OrderInfo> getDdlist() {
		return this.ddlist;
	}
	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}
	
	@Override
	public String toXML() {
		XStream x=new XStream();
		// The root alias names this class explicitly, so a subclass would be written under its own
		// class name.
		x.alias("request", PaySubjectRequest.class);
		x.alias("ddxx", OrderInfo.class);
		return x.toXML(this);
	}
}
