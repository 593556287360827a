/*
 * Represents one cabin and fare option of a flight, with fare, reward, fee, insurance, policy,
 * coupon and violation-note data plus client-side state: chosen indexes and two success flags, set
 * by field initializers. booleanIsWeiBeiSK reports whether wbsxjh holds any entries.
 * booleanIsWeiBei adds the gate CacheB2GData.booleanIsShowWeiImg(), so the two checks can differ
 * for the same data. getWeiBeiItemsExplain joins the usable descriptions in wbsxjh into one
 * display string. toString prints only cwdm, couponInfo and selcetIndex.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo implements Serializable{

	/**
	 * Null until set, and held by reference like the other lists here.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;//自愿退改签集合

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}

    /**
     * 行李额说明 FR16KG
     */
	private String baggageWeight;

	public String getBaggageWeight() {
		return baggageWeight;
	}

	public void setBaggageWeight(String baggageWeight) {
		this.baggageWeight = baggageWeight;
	}

	/**
     * 控制是特价 在具体航班列表，控制两种样式
     */
    private String specialCabinFlg;

    public String getSpecialCabinFlg() {
        return specialCabinFlg;
    }

    public void setSpecialCabinFlg(String specialCabinFlg) {
        this.specialCabinFlg = specialCabinFlg;
    }

    /**
     * Separate from couponInfo: setting either field leaves the other unchanged.
     */
    private ActivityCouponInfo activityCouponInfo;

    public ActivityCouponInfo getActivityCouponInfo() {
        return activityCouponInfo;
    }

    public void setActivityCouponInfo(ActivityCouponInfo activityCouponInfo) {
        this.activityCouponInfo = activityCouponInfo;
    }

    private String cwdm;//舱位代码:第一个字母用为 cwxszk判断之前的标识（用来区分是什么舱）
	private String cwxh;//舱位序号
	private String cwmc;//舱位名称
	private String tgqjc;//特购券
	private String zws;//座位数
	private String cwxsfl;//舱位销售分类
	private String cwzk;//舱位折扣
	/**
	 * The amount fields xsj, jlje, fwf, bxje and yhje are doubles, so a decimal value such as 0.1
	 * is not exact. Fields such as pmjsfxf are Strings and need parsing before any arithmetic with
	 * these.
	 */
	private double xsj;//销售价
	private double jlje;//奖励金额
	private String jlfl;//奖励分类
	private double fwf;//服务费
	private String pmjsfxf;//票面结算费现付
	private String xcdj;//仓位等级
	private String zclx;//政策类型:备用政策
	private String zcid;//政策ID
	private String bxcxfs;//保险产品(不使用):保险产品
	/**
	 * Unlike bxje, this is an int. A fractional amount must be converted before setBxfs and loses
	 * its fraction.
	 */
	private int bxfs;//保险成熟费(单个保险金额):保险成熟费
	private String bxlx;//保险类型
	private double bxje;//保险金额
	private String tssm;//特殊说明
	private String bmdyz;//编码对应字(同时为BxlxCode):保险类型
	private String sycjrlx;//剩余乘机人类型
	private String ydfs;//预订方式:预订方式
	private String ydsm;//预定说明:预定说明
	private String cpsmmc;//产品说明名称
	private double yhje;//优惠值:优惠值

	public String getHbname() {
		return hbname;
	}

	public void setHbname(String hbname) {
		this.hbname = hbname;
	}

	/**
	 * Declared after its accessors, which has no effect on access.
	 */
	private String hbname;
	private String xzzjlx;//选择证件类型:供价格组合证件选择的证件ID
	/**
	 * Starts true, so an instance reports success until setIspatsuccess(false) is called.
	 * isbookverysuccess works the same way.
	 */
	private boolean ispatsuccess=true;//之前详情列表id  是否请求用户证件
	/**
	 * The setter accepts any int, so values other than 0 and 1 are stored as given.
	 */
	private int whiteimg = 0;//判断是否公务机 0 是否1 是
	private String cwxszk; //	 	 	仓位显示折扣 跟销售价格没有关系  展示折扣使用的


	/**
	 * 红色优惠券信息
	 */
	private String xlxx;
	private boolean isbookverysuccess=true;//之前详情列表id  是否预订中点击了预订
	/**
	 * Starts at -1 because any real list index is 0 or greater, so -1 means no index has been set.
	 * selcetIndex uses the same rule.
	 */
	private int cpIndex = -1;
	private int selcetIndex = -1;//选择条目

	public int getCpIndex() {
		return cpIndex;
	}

	public void setCpIndex(int cpIndex) {
		this.cpIndex = cpIndex;
	}

	public int getSelcetIndex() {
		return selcetIndex;
	}

	public void setSelcetIndex(int selcetIndex) {
		this.selcetIndex = selcetIndex;
	}

	public String getCpsmmc() {
		return cpsmmc;
	}

	public void setCpsmmc(String cpsmmc) {
		this.cpsmmc = cpsmmc;
	}

	/**
	 * Only three fields are printed. Two entries that differ only in price or policy give
	 * identical text, so this output cannot tell them apart.
	 */
	@Override
	public String toString() {
		return "FlightTicketDetailResInfo{" +
				"cwdm='" + cwdm + '\'' +
				", couponInfo=" + couponInfo +
				", selcetIndex=" + selcetIndex +
				'}';
	}

	public boolean isbookverysuccess() {
		return isbookverysuccess;
	}
	public void setIsbookverysuccess(boolean isbookverysuccess) {
		this.isbookverysuccess = isbookverysuccess;
	}

	public String getXlxx() {
		return xlxx;
	}

	public void setXlxx(String xlxx) {
		this.xlxx = xlxx;
	}

	public String getCwxszk() {
		return cwxszk;
	}

	public void setCwxszk(String cwxszk) {
		this.cwxszk = cwxszk;
	}

	/**
	 * Returns true only when wbsxjh is non-null, has at least one entry, and the cached setting
	 * allows the image. For example, one note with the setting off gives false. The null check
	 * comes first so that size() is never called on null.
	 */
	public boolean booleanIsWeiBei(){
        if(wbsxjh==null){
            return false;
        }
		if(wbsxjh.size()<=0){
			return false;
		}
        // Reached only after the list checks pass, so the cache is not consulted when there are no
        // notes.
        if(!CacheB2GData.booleanIsShowWeiImg()){
            return false;
        }
		return true;
	}

    /**
     * Same list checks as booleanIsWeiBei but with no cache gate. One note gives true whatever the
     * cached setting is.
     */
    public boolean booleanIsWeiBeiSK(){
        if(wbsxjh==null){
            return false;
        }
        if(wbsxjh.size()<=0){
            return false;
        }
        return true;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Declared after its accessors. toString prints this object, so a null coupon shows as null
     * there.
     */
    private CouponInfoBean couponInfo;//优惠券
	
	public String getCwxsfl() {
		return cwxsfl;
	}
	public void setCwxsfl(String cwxsfl) {
		this.cwxsfl = cwxsfl;
	}
	public String getCwdm() {
		return cwdm;
	}
	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}
	public String getCwxh() {
		return cwxh;
	}
	public void setCwxh(String cwxh) {
		this.cwxh = cwxh;
	}
	public String getCwmc() {
		return cwmc;
	}
	public void setCwmc(String cwmc) {
		this.cwmc = cwmc;
	}
	public String getTgqjc() {
		return tgqjc;
	}
	public void setTgqjc(String tgqjc) {
		this.tgqjc = tgqjc;
	}
	public String getZws() {
		return zws;
	}
	public void setZws(String zws) {
		this.zws = zws;
	}
	public String getCwzk() {
		return cwzk;
	}
	public void setCwzk(String cwzk) {
		this.cwzk = cwzk;
	}
	public double getXsj() {
		return xsj;
	}
	public void setXsj(double xsj) {
		this.xsj = xsj;
	}
	public double getJlje() {
		return jlje;
	}
	public void setJlje(double jlje) {
		this.jlje = jlje;
	}
	public String getJlfl() {
		return jlfl;
	}
	public void setJlfl(String jlfl) {
		this.jlfl = jlfl;
	}
	public double getFwf() {
		return fwf;
	}
	public void setFwf(double fwf) {
		this.fwf = fwf;
	}
	public String getPmjsfxf() {
		return pmjsfxf;
	}
	public void setPmjsfxf(String pmjsfxf) {
		this.pmjsfxf = pmjsfxf;
	}
	public String getXcdj() {
		return xcdj;
	}
	public void setXcdj(String xcdj) {
		this.xcdj = xcdj;
	}
	public String getZclx() {
		return zclx;
	}
	public void setZclx(String zclx) {
		this.zclx = zclx;
	}
	public String getZcid() {
		return zcid;
	}
	public void setZcid(String zcid) {
		this.zcid = zcid;
	}
	public String getBxcxfs() {
		return bxcxfs;
	}
	public void setBxcxfs(String bxcxfs) {
		this.bxcxfs = bxcxfs;
	}
	public int getBxfs() {
		return bxfs;
	}
	public void setBxfs(int bxfs) {
		this.bxfs = bxfs;
	}
	public double getBxje() {
		return bxje;
	}
	public void setBxje(double bxje) {
		this.bxje = bxje;
	}
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getTssm() {
		return tssm;
	}
	public void setTssm(String tssm) {
		this.tssm = tssm;
	}
	public String getBmdyz() {
		return bmdyz;
	}
	public void setBmdyz(String bmdyz) {
		this.bmdyz = bmdyz;
	}
	public String getYdfs() {
		return ydfs;
	}
	public void setYdfs(String ydfs) {
		this.ydfs = ydfs;
	}
	public String getYdsm() {
		return ydsm;
	}
	public void setYdsm(String ydsm) {
		this.ydsm = ydsm;
	}
	public String getSycjrlx() {
		return sycjrlx;
	}
	public void setSycjrlx(String sycjrlx) {
		this.sycjrlx = sycjrlx;
	}
	public String getXzzjlx() {
		return xzzjlx;
	}
	public void setXzzjlx(String xzzjlx) {
		this.xzzjlx = xzzjlx;
	}

	public boolean ispatsuccess() {
		return ispatsuccess;
	}
	public void setIspatsuccess(boolean ispatsuccess) {
		this.ispatsuccess = ispatsuccess;
	}
	public int getWhiteimg() {
		return whiteimg;
	}
	public void setWhiteimg(int whiteimg) {
		this.whiteimg = whiteimg;
	}
	
	public double getYhje() {
		return yhje;
	}
	public void setYhje(double yhje) {
		this.yhje = yhje;
	}
	private String gkfs; //国控返点->F, 立减返点->L
	/**
	 * Drives both booleanIsWeiBei checks and getWeiBeiItemsExplain. Null and an empty list are
	 * both treated as having no notes.
	 */
	private List<FlightViolationInfo> wbsxjh;//违背说明集合
	
	public String getGkfs() {
		return gkfs;
	}
	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}
	public List<FlightViolationInfo> getWbsxjh() {
		return wbsxjh;
	}
	public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}
	/**
	 * Walks wbsxjh in order, skips null entries, and appends each description that passes the
	 * check below, followed by two spaces. For example, entries (A,"x"), (null,"y") and (B,"z")
	 * give "x  z  ". A null or empty list returns the empty string.
	 */
	public String getWeiBeiItemsExplain(){
		StringBuffer itemsStrBf=new StringBuffer();
		if(wbsxjh!=null&&!wbsxjh.isEmpty()){
			for(int i=0;i<wbsxjh.size();i++){
				FlightViolationInfo wbInfo=wbsxjh.get(i);
				if(wbInfo!=null){
					String wbsxdm= wbInfo.getWbsxdm();//违背编码
			   	    String wbsxsm= wbInfo.getWbsxsm();//违背说明：A:手机预定机票
			   	 // TextUtils.isEmpty is true for null and for "", so an entry is dropped when
			   	 // either its code or its description is missing, even if the other is filled.
			   	 if(!TextUtils.isEmpty(wbsxdm)&&!TextUtils.isEmpty(wbsxsm)){
			   		 itemsStrBf.append(wbsxsm+"  ");
			   	 }
				}
			}
				
		}
		
		// When anything was appended, the result ends with the two-space separator and is not
		// trimmed here.
		return itemsStrBf.toString();
	}

}
