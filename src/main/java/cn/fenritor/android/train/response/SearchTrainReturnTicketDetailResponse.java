/*
 * Holds the parsed detail of a train ticket-return order and converts parts of it into shared
 * display objects for the travel block, the contacts and the train. Unlike
 * SearchTrainGqDetailResponse, it has a single train-number part ccxx and reads xmmc from clxx, so
 * the travel block depends on clxx alone. Each formatter builds new objects on every call and does
 * not change the stored fields.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.ReturnOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceDetailsInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApprovalInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainLinkMan;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;

import java.util.ArrayList;

public class SearchTrainReturnTicketDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * 订单信息 
	 */
	private ReturnOrderInfo ddxx;
	/**
	 * 退款信息 
	 */
	private ReturnPriceInfo tkxx;
	/**
	 * 价格信息 
	 */
	private ReturnPriceDetailsInfo jgxx;
	/**
	 * 保险计划 
	 */
	private ArrayList<TrainInsuranceInfo> bxjh;
	/**
	 * 联系人信息 
	 */
	private TrainLinkMan lxrxx;
	/**
	 * 车次信息 
	 */
	private TrainNumberInfo ccxx;
	/**
	 * 乘客计划 
	 */
	private ArrayList<ReturnPassengerInfo> ckjh;
	/**
	 * 出行信息
	 */
	private TrainTravelInfo clxx;
	/**
	 * 审批信息
	 */
	private TrainApprovalInfo spxx;
	
	public ReturnOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(ReturnOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	public ReturnPriceInfo getTkxx() {
		return tkxx;
	}
	public void setTkxx(ReturnPriceInfo tkxx) {
		this.tkxx = tkxx;
	}
	public ReturnPriceDetailsInfo getJgxx() {
		return jgxx;
	}
	public void setJgxx(ReturnPriceDetailsInfo jgxx) {
		this.jgxx = jgxx;
	}
	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	public TrainLinkMan getLxrxx() {
		return lxrxx;
	}
	public void setLxrxx(TrainLinkMan lxrxx) {
		this.lxrxx = lxrxx;
	}
	public TrainNumberInfo getCcxx() {
		return ccxx;
	}
	public void setCcxx(TrainNumberInfo ccxx) {
		this.ccxx = ccxx;
	}
	public ArrayList<ReturnPassengerInfo> getCkjh() {
		return ckjh;
	}
	public void setCkjh(ArrayList<ReturnPassengerInfo> ckjh) {
		this.ckjh = ckjh;
	}
	public TrainTravelInfo getClxx() {
		return clxx;
	}
	public void setClxx(TrainTravelInfo clxx) {
		this.clxx = clxx;
	}
	public TrainApprovalInfo getSpxx() {
		return spxx;
	}
	public void setSpxx(TrainApprovalInfo spxx) {
		this.spxx = spxx;
	}
	/**
	 * 格式化行程信息
	 * @return
	 */
	public  OrderDetailTravel formatTrainTravelInfo(){
		// Returns null when clxx is null or when its cllx is anything other than "1". spxx is not
		// consulted here.
		if(clxx == null){
			return null;
		}
		if ("1".equals(clxx.getCllx())) {
			OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
			// The contact list comes from formatContact, so with no passengers the block still
			// carries an empty list rather than null.
			orderDetailTravel.setDatas(formatContact());
			orderDetailTravel.setClsx(clxx.getCxsx());
			orderDetailTravel.setWbyy(clxx.getWbyysm());
			orderDetailTravel.setQysph(clxx.getCxsqdh());
			orderDetailTravel.setXmmc(clxx.getXmmc());
			return orderDetailTravel;
		}
		return null;
	}
	
	/**
	 * 格式化联系人
	 */
	public ArrayList<Contact> formatContact(){
		// Each ReturnPassengerInfo converts itself with changeToContact. The list keeps ckjh's
		// order and is empty, not null, when ckjh is null.
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if(ckjh!=null){
			for(int i=0;i<ckjh.size();i++){
				contacts.add(ckjh.get(i).changeToContact());
			}
		}
		return contacts;
	}
	
	/**
	 * 格式化车次信息
	 * @return
	 */
	public TrainCcdx formatCcdxData(){
		// ccxx is read without a null check, so it must be set before this is called. cch, cfzd
		// and ddzd are copied into a new TrainCcdx.
		TrainCcdx trainCcdx=new TrainCcdx();
		trainCcdx.setCch(ccxx.getCch());
		trainCcdx.setCfzd(ccxx.getCfzd());
		trainCcdx.setDdzd(ccxx.getDdzd());
		return trainCcdx;
	}
}
