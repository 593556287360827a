/*
 * Serializable holder for one invoice and delivery selection: the invoice details, the chosen
 * delivery method (Dlv), the chosen time string, several address or destination objects and a
 * delivery response. Each field is set and read on its own, and nothing here keeps only one of the
 * address objects set at a time. cleanData resets the selection but keeps deliveResponse, so a
 * response fetched earlier outlives a reset.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.response.DeliveResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each object stored here must itself be
 * serializable, or writing the holder throws NotSerializableException at runtime.
 */
public class CommonInvoiceAllInfo implements Serializable{
	public DeliveResponse getDeliveResponse() {
		return deliveResponse;
	}
	public void setDeliveResponse(DeliveResponse deliveResponse) {
		this.deliveResponse = deliveResponse;
	}
	private CommonInvoiceInfo invoiceinfo;//发票信息
	private Dlv currentdlv;//当前配送方式
	private String choosetime;//当前选择的时间
	private FlightExpressInfo currentexpressinfo;//当前邮寄方式地址信息
	private AddressInfo addressInfo;//当前快递方式地址信息
	private FlightDepartmentInfo currentDepartmentInfo;//当前航意行的配送方式为派送到付
	private FlightCounterInfo currentFlightCounter;//当前航意行的配送方式为送票上门
	private FlightBalletAddressInfo currentflightBalletAddressInfo;
	/**
	 * Left out of cleanData, so it keeps its value until setDeliveResponse replaces it.
	 */
	private DeliveResponse deliveResponse;
	
	public CommonInvoiceInfo getInvoiceinfo() {
		return invoiceinfo;
	}
	public void setInvoiceinfo(CommonInvoiceInfo invoiceinfo) {
		this.invoiceinfo = invoiceinfo;
	}
	public Dlv getCurrentdlv() {
		return currentdlv;
	}
	public void setCurrentdlv(Dlv currentdlv) {
		this.currentdlv = currentdlv;
	}
	public String getChoosetime() {
		return choosetime;
	}
	public void setChoosetime(String choosetime) {
		this.choosetime = choosetime;
	}
	public FlightExpressInfo getCurrentexpressinfo() {
		return currentexpressinfo;
	}
	public void setCurrentexpressinfo(FlightExpressInfo currentexpressinfo) {
		this.currentexpressinfo = currentexpressinfo;
	}
	public AddressInfo getAddressInfo() {
		return addressInfo;
	}
	public void setAddressInfo(AddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}
	public FlightDepartmentInfo getCurrentDepartmentInfo() {
		return currentDepartmentInfo;
	}
	public void setCurrentDepartmentInfo(FlightDepartmentInfo currentDepartmentInfo) {
		this.currentDepartmentInfo = currentDepartmentInfo;
	}
	public FlightCounterInfo getCurrentFlightCounter() {
		return currentFlightCounter;
	}
	public void setCurrentFlightCounter(FlightCounterInfo currentFlightCounter) {
		this.currentFlightCounter = currentFlightCounter;
	}
	public FlightBalletAddressInfo getCurrentflightBalletAddressInfo() {
		return currentflightBalletAddressInfo;
	}
	public void setCurrentflightBalletAddressInfo(
			FlightBalletAddressInfo currentflightBalletAddressInfo) {
		this.currentflightBalletAddressInfo = currentflightBalletAddressInfo;
	}
	/**
	 * Nulls the invoice, delivery method, time and every address field, so getters return null
	 * afterwards and callers must check for it before use; deliveResponse is the one field kept.
	 */
	public void cleanData() {
		invoiceinfo=null;//发票信息
		currentdlv=null;//当前配送方式
		choosetime=null;//当前选择的时间
		currentexpressinfo=null;//当前邮寄方式地址信息
		addressInfo=null;//当前快递方式地址信息
		currentDepartmentInfo=null;//当前航意行的配送方式为派送到付
		currentFlightCounter=null;//当前航意行的配送方式为送票上门
		currentflightBalletAddressInfo=null;
	}

}
