/*
 * Builds the XML body of a change request, carrying request fields plus a list of ChangePersonData
 * entries. The fields are filled through the setters, and then toXML is called to turn the whole
 * object into the request text.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;

public class ApplyChangeRequest extends BaseRequest{
	private   String bgid;
	private   String sqdh;
	private   String bgsx;
	private   String yqsj;
	private   String fyys;
	private   String ddcity;
	private   String ddcityname;
	private   ArrayList<ChangePersonData> cxrjh;
	private   String bgsm;
	private   String czlx;

	public  String getCzlx() {
		return czlx;
	}

	public  void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public  String getBgid() {
		return bgid;
	}
	public  void setBgid(String bgid) {
		this.bgid = bgid;
	}
	public  String getSqdh() {
		return sqdh;
	}
	public  void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public  String getBgsx() {
		return bgsx;
	}
	public  void setBgsx(String bgsx) {
		this.bgsx = bgsx;
	}
	public  String getYqsj() {
		return yqsj;
	}
	public  void setYqsj(String yqsj) {
		this.yqsj = yqsj;
	}
	public  String getFyys() {
		return fyys;
	}
	public  void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public  String getDdcity() {
		return ddcity;
	}
	public  void setDdcity(String ddcity) {
		this.ddcity = ddcity;
	}
	public  String getDdcityname() {
		return ddcityname;
	}

	public  void setDdcityname(String ddcityname) {
		this.ddcityname = ddcityname;
	}

	public  ArrayList<ChangePersonData> getCxrjh() {
		return cxrjh;
	}
	public  void setCxrjh(ArrayList<ChangePersonData> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public  String getBgsm() {
		return bgsm;
	}
	public  void setBgsm(String bgsm) {
		this.bgsm = bgsm;
	}
	
	@Override
	public String toXML() {
		// The replacer sets how '$' and '_' in field names are escaped in element names: '$'
		// becomes "__" and '_' stays a single '_', so underscored names are written unchanged.
		XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		// Without these aliases, XStream names elements by the fully qualified class name; with
		// them, the list items appear as "cxrdx" and the root as "request".
		xStream.alias("cxrdx", ChangePersonData.class);
		xStream.alias("request", ApplyChangeRequest.class);
		// XStream writes every non-null field, so any field left unset simply has no element in
		// the output.
		return xStream.toXML(this);
	}
	
}
