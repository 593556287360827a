/*
 * Collects ddbh, tfyy, tfyybh and a list of RefundOrderRoom entries, and writes them as a
 * <request> XML document through XStream.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class RefundOrderRequest extends BaseRequest {

	private String ddbh;
	private String tfyy;
	private String tfyybh;
	private ArrayList<RefundOrderRoom> tfxxjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTfyy() {
		return tfyy;
	}

	public void setTfyy(String tfyy) {
		this.tfyy = tfyy;
	}

	public String getTfyybh() {
		return tfyybh;
	}

	public void setTfyybh(String tfyybh) {
		this.tfyybh = tfyybh;
	}

	public ArrayList<RefundOrderRoom> getTfxxjh() {
		return tfxxjh;
	}

	public void setTfxxjh(ArrayList<RefundOrderRoom> tfxxjh) {
		this.tfxxjh = tfxxjh;
	}

	/**
	 * Each room in tfxxjh is written as <tfxx>. mrjhjh and rzfjjh are dropped from every room, so
	 * those fields never reach the XML even when set. The XStream is rebuilt on each call, so
	 * these settings affect only this request.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", RefundOrderRequest.class);
		xstream.alias("tfxx", RefundOrderRoom.class);
		xstream.omitField(RefundOrderRoom.class, "mrjhjh");
		xstream.omitField(RefundOrderRoom.class, "rzfjjh");
		return xstream.toXML(this);
	}

}
