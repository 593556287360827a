/*
 * Holds a list of Hcdx objects and renders it as XML through XStream, with the root named request
 * and each list item named hcdx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.bean.Hcdx;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ZjInfoRequest extends BaseRequest {
	
	/**
	 * While this stays null, XStream writes no hcjh element at all.
	 */
	private List<Hcdx> hcjh = null;
	
	public List<Hcdx> getHcjh() {
		return hcjh;
	}
	public void setHcjh(List<Hcdx> hcjh) {
		this.hcjh = hcjh;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("hcdx", Hcdx.class);
		return xStream.toXML(this);
	}
}
