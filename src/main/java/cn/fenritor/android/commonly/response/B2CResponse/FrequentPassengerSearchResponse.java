/*
 * Carries a frequent-passenger search reply: a record total and a list of FrequentPassenger
 * entries, on top of the BaseResponse fields. changeToList turns the list into Contact objects,
 * and changeB2CCommondatatoCommon copies the status fields and the total into a
 * CommonContactResponse.
 */
package cn.fenritor.android.commonly.response.B2CResponse;

import cn.fenritor.android.commonly.entity.b2centity.FrequentPassenger;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;

import java.util.ArrayList;

/**
 * 常旅客查询
 * 
 */
public class FrequentPassengerSearchResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private int sjzts;// 记录数
	private ArrayList<FrequentPassenger> clksjjh;// 记录集合

	public int getSjzts() {
		return sjzts;
	}

	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}

	public ArrayList<FrequentPassenger> getClksjjh() {
		return clksjjh;
	}

	public void setClksjjh(ArrayList<FrequentPassenger> clksjjh) {
		this.clksjjh = clksjjh;
	}

	/**
	 * Always returns a new list, which is empty when clksjjh is null or empty; each passenger
	 * yields one Contact, in list order.
	 */
	public ArrayList<Contact> changeToList() {
		ArrayList<Contact> list=new ArrayList<Contact>();
		if(clksjjh != null && !clksjjh.isEmpty()) {
			for (FrequentPassenger clk : clksjjh) {
				list.add(clk.changeToContact());
			}
		}
		return list;
	}
	
	/**
	 * Every field is read from the response passed in, not from this instance, so the result
	 * depends only on the argument.
	 */
	public CommonContactResponse changeB2CCommondatatoCommon(
			FrequentPassengerSearchResponse passengerSearchResponse) {
		CommonContactResponse contactResponse=new CommonContactResponse();
		contactResponse.setRtp(passengerSearchResponse.getRtp());
		contactResponse.setErc(passengerSearchResponse.getErc());
		contactResponse.setErm(passengerSearchResponse.getErm());
		contactResponse.setSts(passengerSearchResponse.getSts());
		// The record count sjzts becomes the total of the common response.
		contactResponse.setToltal(passengerSearchResponse.getSjzts());
		ArrayList<FrequentPassenger> fps=passengerSearchResponse.getClksjjh();
		if(fps != null && !fps.isEmpty()) {
			for (int i=0;i<fps.size();i++) {
				
			}
		}
		return contactResponse;
	}
}
