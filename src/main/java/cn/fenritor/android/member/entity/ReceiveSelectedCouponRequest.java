/*
 * Request body for selected coupons, extending BaseRequest. The fields are plain accessors, and
 * toXML turns the object into XML with XStream. A new XStream instance is built on each call.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ReceiveSelectedCouponRequest extends BaseRequest{
	private String yycj;
	private String bh;
	private String pcid;
	/**
	 * Each CouponLot in this list becomes a child element named by the alias set in toXML. A null
	 * list is left out of the output.
	 */
	private List<CouponLot> kqjh;
	public String getYycj() {
		return yycj;
	}
	public void setYycj(String yycj) {
		this.yycj = yycj;
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getPcid() {
		return pcid;
	}
	public void setPcid(String pcid) {
		this.pcid = pcid;
	}
	public List<CouponLot> getKqjh() {
		return kqjh;
	}
	public void setKqjh(List<CouponLot> kqjh) {
		this.kqjh = kqjh;
	}
	
	@Override
	public String toXML() {
		XStream xstream = new XStream();  
		// Without these aliases XStream names elements by fully qualified class name. The aliases
		// make the CouponLot items appear as kqdx and the root as request.
		xstream.alias("kqdx", CouponLot.class);
		xstream.alias("request", ReceiveSelectedCouponRequest.class);    //类名
		// XStream uses field names as element names by default, so renaming yycj, bh, pcid or kqjh
		// changes the XML produced.
		return xstream.toXML(this);  
	}
}
