/*
 * Bundles order filters (status, cabin type, passenger type, order number and cplx) with an order
 * detail, a flight list and a tourist list, and writes them to XML through XStream. toXML names
 * the root request and each list entry flightInfo or touristInfo. The list fields keep their own
 * names, flight and touristList, as wrapping elements. OrderDetail gets no alias, so it is written
 * under its field name, order.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.index.entity.InputFlight;
import cn.fenritor.android.index.entity.InputTourist;
import cn.fenritor.android.index.entity.OrderDetail;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class HotelcountListRequest extends BaseRequest {
	/**
	 * 状态
	 */
	private String zt;
	/**
	 * 仓位类型 0：经济舱 1：商务舱 、头等舱
	 */
	private String kjlx;
	/**
	 * 旅客类型 1：成人 2：儿童
	 */
	private String pxfs;
	/**
	 * 订单编号
	 */
	private String ddbh;
	private String cplx;
	private OrderDetail order;
	private List<InputFlight> flight;
	private List<InputTourist> touristList;
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getKjlx() {
		return kjlx;
	}

	public void setKjlx(String kjlx) {
		this.kjlx = kjlx;
	}

	public String getPxfs() {
		return pxfs;
	}

	public void setPxfs(String pxfs) {
		this.pxfs = pxfs;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public OrderDetail getOrder() {
		return order;
	}

	public void setOrder(OrderDetail order) {
		this.order = order;
	}

	public List<InputFlight> getFlight() {
		return flight;
	}

	public void setFlight(List<InputFlight> flight) {
		this.flight = flight;
	}

	public List<InputTourist> getTouristList() {
		return touristList;
	}

	public void setTouristList(List<InputTourist> touristList) {
		this.touristList = touristList;
	}

	@Override
	public String toXML() {
		// XStream leaves out null fields, so an unset list or order is omitted from the XML rather
		// than written as an empty element.
		XStream xStream=new XStream();
		xStream.alias("flightInfo", InputFlight.class);
		xStream.alias("touristInfo", InputTourist.class);
		// A class literal is aliased here, not getClass(), so a subclass instance would be written
		// under its fully qualified class name instead of request.
		xStream.alias("request", HotelcountListRequest.class);
		return xStream.toXML(this);
	}
	
	
}
