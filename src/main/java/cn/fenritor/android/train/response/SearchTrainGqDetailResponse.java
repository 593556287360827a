/*
 * Holds the parsed detail of a train order and converts its parts into display objects.
 * getOrderInfo turns the price breakdown jgzcjh into payment rows after reordering that list in
 * place. The travel, contact, passenger and train-number formatters each copy fields from one
 * stored part into a new shared entity. Most formatters return an empty list or null when their
 * source part is absent, but the two Ccdx formatters expect yccxx or xccxx to be set.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePayInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePriceInfo;
import cn.fenritor.android.train.entity.b2bentity.PriceMakeObject;
import cn.fenritor.android.train.entity.b2bentity.TrainApprovalInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainLinkMan;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SearchTrainGqDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * 订单信息 
	 */
	private ChangeOrderInfo ddxx;
	
	/**
	 * 支付信息 
	 */
	private ChangePayInfo zfxx;
	
	/**
	 * 保险计划 
	 */
	private ArrayList<TrainInsuranceInfo> bxjh;
	
	/**
	 * 价格信息 
	 */
	private ChangePriceInfo jgxx;
	
	/**
	 * 联系人信息 
	 */
	private TrainLinkMan lxrxx;
	
	/**
	 * 原车次信息 
	 */
	private ChangeOriginalTrainNumberInfo yccxx;
	
	/**
	 * 新车次信息 
	 */
	private ChangeNewTrainNumberInfo xccxx;
	
	/**
	 * 价格组成计划 
	 */
	private ArrayList<PriceMakeObject> jgzcjh;
	
	/**
	 *  乘客计划
	 */
	private ArrayList<ChangePassengerInfo> ckjh;
	
	/**
	 * 行程信息
	 */
	private TrainTravelInfo clxx;
	
	/**
	 * 审批信息
	 */
	private TrainApprovalInfo spxx;

	public ChangeOrderInfo getDdxx() {
		return ddxx;
	}

	public void setDdxx(ChangeOrderInfo ddxx) {
		this.ddxx = ddxx;
	}

	public ChangePayInfo getZfxx() {
		return zfxx;
	}

	public void setZfxx(ChangePayInfo zfxx) {
		this.zfxx = zfxx;
	}

	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	public ChangePriceInfo getJgxx() {
		return jgxx;
	}

	public void setJgxx(ChangePriceInfo jgxx) {
		this.jgxx = jgxx;
	}

	public TrainLinkMan getLxrxx() {
		return lxrxx;
	}

	public void setLxrxx(TrainLinkMan lxrxx) {
		this.lxrxx = lxrxx;
	}

	public ChangeOriginalTrainNumberInfo getYccxx() {
		return yccxx;
	}

	public void setYccxx(ChangeOriginalTrainNumberInfo yccxx) {
		this.yccxx = yccxx;
	}

	public ChangeNewTrainNumberInfo getXccxx() {
		return xccxx;
	}

	public void setXccxx(ChangeNewTrainNumberInfo xccxx) {
		this.xccxx = xccxx;
	}

	public ArrayList<PriceMakeObject> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(ArrayList<PriceMakeObject> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

	public ArrayList<ChangePassengerInfo> getCkjh() {
		return ckjh;
	}

	public void setCkjh(ArrayList<ChangePassengerInfo> ckjh) {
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
	 * 格式化支付信息
	 * @return
	 */
	public ArrayList<OrderInfo> getOrderInfo(){
		// The result is an empty list, not null, when jgzcjh is null.
		ArrayList<OrderInfo> datas = new ArrayList<OrderInfo>();
		if (jgzcjh == null) {
			return datas;
		}
		// 0600 类型的订单移到最前面，遍历副本以便修改原列表
		for (PriceMakeObject object : new ArrayList<PriceMakeObject>(jgzcjh)) {
			// The code is compared without its last character, so "06001" and "06009" both match.
			// A blank ddlx is skipped before substring runs.
			if(StringUtils.isNotBlank(object.getDdlx()) 
					&& "0600".equals(object.getDdlx().substring(0, object.getDdlx().length()-1))
					){
				jgzcjh.remove(object);
				jgzcjh.add(0, object);
			}
		}
		for (PriceMakeObject object : jgzcjh) {
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setDdbh(object.getDdbh());
			if(StringUtils.isNotBlank(object.getDdlx())){
				// cpbh gets the same truncated code used for the reordering. A blank ddlx leaves
				// cpbh unset, while ddlx itself is still copied as is.
				orderInfo.setCpbh(object.getDdlx().substring(0, object.getDdlx().length()-1));
			}
			orderInfo.setDdlx(object.getDdlx());
			orderInfo.setDdje(FormatUtils.formatPrice(object.getDdjg()));
			datas.add(orderInfo);
		}
		return datas;
	}
	/**
	 * 格式化行程信息
	 * @return
	 */
	public  OrderDetailTravel formatTrainTravelInfo(){
		// spxx is required as well as clxx because xmmc is read from spxx. The block is built only
		// when clxx.getCllx() is "1"; any other value returns null.
		if(clxx ==null || spxx == null){
			return null;
		}
		if ("1".equals(clxx.getCllx())) {
			OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
			orderDetailTravel.setDatas(formatContact());
			orderDetailTravel.setClsx(clxx.getCxsx());
			orderDetailTravel.setWbyy(clxx.getWbyysm());
			orderDetailTravel.setQysph(clxx.getCxsqdh());
			orderDetailTravel.setXmmc(spxx.getXmmc());
			return orderDetailTravel;
		}
		return null;
	}
	
	/**
	 * 格式化联系人
	 */
	public ArrayList<Contact> formatContact(){
		// The result is an empty list when ckjh is null. Each passenger converts itself through
		// changeToContact, and the list keeps ckjh's order.
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if(ckjh!=null){
			for(int i=0;i<ckjh.size();i++){
				contacts.add(ckjh.get(i).changeToContact());
			}
		}
		return contacts;
	}
	
	/**
	 * 格式化乘客信息
	 * @return
	 */
	public  ArrayList<TrainPassengerInfo> formateTrainPassengerInfo(){
		ArrayList<TrainPassengerInfo> trainPassengerInfo = new ArrayList<TrainPassengerInfo>();
		if (ckjh == null || ckjh.isEmpty()) {
			return trainPassengerInfo;
		}
		// cpbh is taken from getYbh, while drpj, cplx, zwbh and zwmc come from getXpj, getXcplx,
		// getXzwbh and getXzwmc.
		for (ChangePassengerInfo passengerinfo : ckjh) {
			TrainPassengerInfo info = new TrainPassengerInfo();
			info.setCkmc(passengerinfo.getCkmc());
			info.setCbzx(passengerinfo.getCbzx());
			info.setCbzxmc(passengerinfo.getCbzxmc());
			info.setSfyt(passengerinfo.getSfyt());
			info.setZjlx(passengerinfo.getZjlx());
			info.setZjhm(passengerinfo.getZjhm());
			info.setCpbh(passengerinfo.getYbh());
			info.setDrpj(passengerinfo.getXpj());
			info.setCplx(passengerinfo.getXcplx());
			info.setZwbh(passengerinfo.getXzwbh());
			info.setZwmc(passengerinfo.getXzwmc());
			trainPassengerInfo.add(info);
		}
		return trainPassengerInfo;
	}
	/**
	 * 格式化新车次数据
	 */
	public  TrainCcdx formatNewCcdxData(){
		// xccxx is dereferenced without a check, so it must be set before calling. The number
		// comes from getXcch, and cfzd and ddzd are copied straight across.
		TrainCcdx trainCcdx = new TrainCcdx();
		trainCcdx.setCch(xccxx.getXcch());
		trainCcdx.setCfzd(xccxx.getCfzd());
		trainCcdx.setDdzd(xccxx.getDdzd());
		return trainCcdx;
	}
	/**
	 * 格式化旧车次数据
	 */
	public  TrainCcdx formatOldCcdxData(){
		// Does the same copy as formatNewCcdxData but reads yccxx, whose number getter is getYcch;
		// yccxx must be set before calling.
		TrainCcdx trainCcdx = new TrainCcdx();
		trainCcdx.setCch(yccxx.getYcch());
		trainCcdx.setCfzd(yccxx.getCfzd());
		trainCcdx.setDdzd(yccxx.getDdzd());
		return trainCcdx;
	}
	
}
