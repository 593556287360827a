/*
 * Carries a member information update request as fourteen string fields and one list of ZJDX
 * entries, each filled through a plain setter. toXML serializes the whole object with XStream,
 * including the list held in zjjh.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 修改会员信息
 * 
 */
public class MemberModifyRequest extends BaseRequest {

	private String ygxm;
	private String xb;
	private String gj;
	private String lxdz;
	private String yb;
	private String hzhm;
	private String sjh;
	private String psgid;
	private String yzm;
	private String yx;
	private String hzyxq;
	/**
	 * A null list is left out of the XML, while an empty list still produces its element with no
	 * children.
	 */
	private ArrayList<ZJDX> zjjh;
	private String yhtx;
	private String ywm;
	private String sr;

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getHzhm() {
		return hzhm;
	}

	public void setHzhm(String hzhm) {
		this.hzhm = hzhm;
	}

	public String getHzyxq() {
		return hzyxq;
	}

	public void setHzyxq(String hzyxq) {
		this.hzyxq = hzyxq;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYgxm() {
		return ygxm;
	}

	public void setYgxm(String ygxm) {
		this.ygxm = ygxm;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	/**
	 * Stores the caller's list reference itself, so entries added to that list afterwards still
	 * appear when toXML runs.
	 */
	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getYhtx() {
		return yhtx;
	}

	public void setYhtx(String yhtx) {
		this.yhtx = yhtx;
	}

	public String getYwm() {
		return ywm;
	}

	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	public String getSr() {
		return sr;
	}

	public void setSr(String sr) {
		this.sr = sr;
	}

	@Override
	public String toXML() {
		XStream stream = new XStream();
		stream.alias("request", MemberModifyRequest.class);
		// Without this alias each list entry would be named by the fully qualified ZJDX class
		// name; with it the output reads zjjh containing zjdx elements.
		stream.alias("zjdx", ZJDX.class);
		return stream.toXML(this);
	}
}
