/*
 * Gathers a hotel id, stay dates, an arrival window, a next-day flag and a room list, then
 * serializes them with XStream into a <request> document whose rooms appear as <fjdx> elements.
 * All values are strings in the formats noted on each field. Nothing here checks them, so a
 * malformed date or time goes out exactly as typed.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * <认证参数请求对象>
 * 
 */
public class ValideVouchRequest extends BaseRequest {

	/**
	 * Has effect only if BaseRequest is Serializable. In that case it fixes the stream version, so
	 * Java serialization does not reject stored instances after fields change.
	 */
	private static final long serialVersionUID = 1L;

	// ┃jdid┃酒店id┃string(16) ┃
	private String jdid;

	// ┃rzrq┃入住日期,格式为：yyyy-MM-dd ┃string ┃◇
	private String rzrq;

	// ┃ldrq┃离店日期,格式为：yyyy-MM-dd ┃string ┃◇
	private String ldrq;

	// ┃zwddsj┃最晚到店时间,格式为：HH:mm ┃string ┃◇
	private String zwddsj;

	// ┃zzddsj┃最早到店时间┃string ┃◇
	private String zzddsj;

	// ┃isMorrowArrive┃是否次日达┃string ┃◆
	private String isMorrowArrive;

	// ┃fjjh┃房间集合┃Fjdx ┃
	private List<ValideVouchRoomInfo> fjjh;

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

	public String getLdrq() {
		return ldrq;
	}

	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	public String getZzddsj() {
		return zzddsj;
	}

	public void setZzddsj(String zzddsj) {
		this.zzddsj = zzddsj;
	}

	public String getZwddsj() {
		return zwddsj;
	}

	public void setZwddsj(String zwddsj) {
		this.zwddsj = zwddsj;
	}

	public String getIsMorrowArrive() {
		return isMorrowArrive;
	}

	public void setIsMorrowArrive(String isMorrowArrive) {
		this.isMorrowArrive = isMorrowArrive;
	}

	public List<ValideVouchRoomInfo> getFjjh() {
		return fjjh;
	}

	public void setFjjh(List<ValideVouchRoomInfo> fjjh) {
		this.fjjh = fjjh;
	}

	/**
	 * Aliasing this.getClass() instead of the literal class means a subclass is also written under
	 * <request>. For example, two rooms give <fjjh><fjdx>…</fjdx><fjdx>…</fjdx></fjjh>.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", this.getClass());
		xstream.alias("fjdx", ValideVouchRoomInfo.class);
		return xstream.toXML(this);
	}

}
