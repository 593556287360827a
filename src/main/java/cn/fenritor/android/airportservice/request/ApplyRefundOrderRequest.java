/*
 * Request for cancelling an order. It holds hcid, ddbh, version and tdyy strings and serializes
 * them with XStream under a request root element.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

/**
 * 退订请求类
 * 
 */
public class ApplyRefundOrderRequest extends BaseRequest{
	private String hcid;
	private String ddbh;
	private String version;
	private String tdyy;
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTdyy() {
		return tdyy;
	}
	public void setTdyy(String tdyy) {
		this.tdyy = tdyy;
	}
	@Override
	public String toXML() {
		
		  XStream xstream = new XStream();
	        // Without this alias, XStream would name the root element after the fully qualified
	        // class name.
	        xstream.alias("request", ApplyRefundOrderRequest.class);
	       return xstream.toXML(this);
	}
	
	
	
	


	
	
}
