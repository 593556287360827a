/*
 * Response object that groups the parts of one train order, each held as its own nested object or
 * list, and converts some of them into types used elsewhere. getOrderInfo reorders jgzcjh in place
 * and maps it to payment entries. formatTrainTravelInfo and getTravelInfo read clxx only when its
 * cllx is "1"; the first returns null otherwise and the second an empty object. formatContact
 * turns ckjh into contacts, and formatCcdxData copies three fields of ccxx.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainOrder extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String version;// 类型：String；备注：版本号
    private TrainOrderInfo ddxx;// 类型：Object；备注：订单对象
    private TrainPayInfo zfxx;// 类型：Object；备注：支付对象
    private ArrayList<TrainInsuranceInfo> bxjh;// 类型：Array；备注：保险集合
    private ArrayList<PriceMakeObject> jgzcjh;// 类型：Array；备注：价格支出集合
    private TrainPriceInfo jgxx;// 类型：Object；备注：价格信息
    private TrainLinkMan lxrxx;// 类型：Object；备注：联系人信息
    private TrainNumberInfo ccxx;// 类型：Object；备注：车次信息
    private ArrayList<TrainPassengerInfo> ckjh;// 类型：Array；备注：乘客集合
    private TrainTravelInfo clxx;// 类型：Object；备注：出行事由信息
    private TrainApprovalInfo spxx;// 类型：Object；备注：审批信息
    private TrainScrambleForTicket qpxx;//抢票信息
    
    
    
    
    public TrainScrambleForTicket getQpxx() {
        return qpxx;
    }

    public void setQpxx(TrainScrambleForTicket qpxx) {
        this.qpxx = qpxx;
    }

    public TrainOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(TrainOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    public TrainPayInfo getZfxx() {
        return zfxx;
    }

    public void setZfxx(TrainPayInfo zfxx) {
        this.zfxx = zfxx;
    }

    public ArrayList<TrainInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(ArrayList<TrainInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public ArrayList<PriceMakeObject> getJgzcjh() {
        return jgzcjh;
    }

    public void setJgzcjh(ArrayList<PriceMakeObject> jgzcjh) {
        this.jgzcjh = jgzcjh;
    }

    public TrainPriceInfo getJgxx() {
        return jgxx;
    }

    public void setJgxx(TrainPriceInfo jgxx) {
        this.jgxx = jgxx;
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

    public ArrayList<TrainPassengerInfo> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<TrainPassengerInfo> ckjh) {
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
    /**
     * Builds the payment order list from jgzcjh. A null jgzcjh gives an empty list.
     */
    public ArrayList<OrderInfo> getOrderInfo() {
        ArrayList<OrderInfo> ddxxList=new ArrayList<OrderInfo>();
        if(jgzcjh==null){
            return ddxxList;
        }
        
        //订单信息 放首位（遍历副本，以便修改原集合）
        for(PriceMakeObject data:new ArrayList<PriceMakeObject>(jgzcjh)){
            // Dropping the last character of ddlx and comparing the rest with "0600" matches only
            // five-character codes that start with "0600". isNotBlank runs first, so a null or
            // blank ddlx is skipped before substring could throw.
            if(StringUtils.isNotBlank(data.getDdlx())&&"0600".equals(data.getDdlx().substring(0,data.getDdlx().length()-1))){
                jgzcjh.remove(data);
                jgzcjh.add(0,data);
            }
        }
        // Iterates the reordered list, producing one OrderInfo per entry in that order.
        for(PriceMakeObject data:jgzcjh){
            OrderInfo ddxx=new OrderInfo();
            ddxx.setDdbh(data.getDdbh());// 类型：String；备注：订单编号
            // cpbh is set only for a non-blank ddlx, using the same last-character trim, e.g.
            // "06001" gives "0600". ddlx itself is copied below without trimming.
            if(StringUtils.isNotBlank(data.getDdlx())){
                ddxx.setCpbh(data.getDdlx().substring(0,data.getDdlx().length()-1));//产品编号
            }
            ddxx.setDdlx(data.getDdlx());//类型：String；备注：订单类型
            ddxx.setDdje(FormatUtils.formatPrice(data.getDdjg()));//类型：String；备注：订单价格
            ddxxList.add(ddxx);
        }
        return ddxxList;
    }
    
    /**
     * Returns null unless clxx is present with cllx "1", so callers must check the result.
     */
    public OrderDetailTravel formatTrainTravelInfo(){
    	if(clxx!=null&&"1".equals(clxx.getCllx())){
    		OrderDetailTravel data = new OrderDetailTravel();
    		data.setDatas(formatContact());
    		data.setClsx(clxx.getCxsx());
    		data.setWbyy(clxx.getWbyysm());
    		data.setQysph(clxx.getCxsqdh());
    		data.setXmmc(clxx.getXmmc());
    		return data;
    	}
    	return null;
    }
    
    /**
     * One Contact per passenger, in ckjh order; a null ckjh gives an empty list rather than null.
     */
    public ArrayList<Contact> formatContact(){
    	ArrayList<Contact> data = new ArrayList<Contact>();
    	if(ckjh!=null){
    		for(int i=0;i<ckjh.size();i++){
    			data.add(ckjh.get(i).changeToContact());
    		}
    	}
    	return data;
    }

    /**
     * ccxx must be set before this is called, because it is read without a null check. Only cch,
     * cfzd and ddzd are copied.
     */
    public TrainCcdx formatCcdxData(){
        TrainCcdx trainCcdx=new TrainCcdx();
        trainCcdx.setCch(ccxx.getCch());
        trainCcdx.setCfzd(ccxx.getCfzd());
        trainCcdx.setDdzd(ccxx.getDdzd());
        return trainCcdx;
    }

    /**
     * Always returns a new object. cllx, clsx and spdh are filled only when clxx has cllx "1";
     * otherwise the object stays as constructed.
     */
    public RentCarTravelInfo getTravelInfo(){
        RentCarTravelInfo travelInfo=new RentCarTravelInfo();
        if(clxx!=null&&"1".equals(clxx.getCllx())){
            travelInfo.setCllx(clxx.getCllx());
            travelInfo.setClsx(clxx.getCxsx());
            travelInfo.setSpdh(clxx.getCxsqdh());
        }
        return travelInfo;
    }
}
