/*
 * Holds one hotel order's details as received in a response and turns them into room, price,
 * payment, invoice, travel and notice objects. Plain getters and setters carry the raw fields, and
 * the derived methods rebuild their result from those fields on each call. Room rows in fjjh are
 * grouped by getRcis, and formatShowData and formatRentData then join each grouped room with the
 * nightly prices in mrjgjh. getOrderInfo and getTotalPrice combine the main order with the
 * insurance list bxjh. fromatHint, getShowDDZW and getYdxzNoticeInfos pick their texts from codes
 * such as zflx, sfdb, cllx and gngj, and getOrderInfo changes the entries of jgzcjh in place when
 * that list is filled.
 */
package cn.fenritor.android.hotel.response;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.hotel.entity.BXDX;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.pay.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 预定信息返回的数据格式
 */
public class HotelOrderInfoResponse extends BaseResponse {
    /**采购来源**/
    private String cgly;
    private String xyid;
    /**
     * Used as the name of the single PriceInfo that formatRentData builds.
     */
    private String fxmc;
    private String fkfsmc;
    private String ddbh;
    private String dkje;
    private String jdywmc;
    /**
     * Returned as text by getArriveTime.
     */
    private String ddsjms;
    /* 价格条组 */
    private ArrayList<RatePrice> mrjgjh;

    /* 支付信息组 */
    private List<FlightOrderPayInfo> zfxxjh;

    /* 早餐说明 */
    private String zcsm;
    /**入住人说明*/
    private String rzrssm;
    private String adult;
    private String child;
    private String yhxx;
    private String childage;

    /* 保险集合 */
    private ArrayList<BXDX> bxjh;

    /* 房间信息 */
    private ArrayList<RoomPerson> fjjh;

    /* 价格政策信息 */
    private ArrayList<OrderInfo> jgzcjh;
    private String jdid;// 旅店ID
    private String jdmc;// 旅店名称
    private String jddz;// 地址
    private String jddh;// 旅店电话
    /**
     * Only "0" and "1" are acted on: fromatHint and, when gngj is not "0", getYdxzNoticeInfos
     * choose their text by it, and any other value, null included, leads to no hint and no such
     * notice.
     */
    private String zflx;// 支付类型 酒店1：预付；0：担保
    private String jhid;// 计划ID
    private String zfzt;// 支付状态
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    private String fjsl;// 房间数量
    private String jys;// 间夜数
    private String zzsj;// 最早到店时间
    private String zwsj;// 最晚到店时间
    /**
     * Shown by getYdxzNoticeInfos under a title that depends on gngj, zflx and sfdb.
     */
    private String qxgz;// 取消规则
    private String dbgz;// 担保规则
    private String bxxz;

    private String ddzt;// 订单状态
    private String sfhz;
    private String ztmc;// 状态名称
    /**
     * Base of getTotalPrice, which adds each insurance's bxjg times bxfs to it; getOrderInfo uses
     * yfje instead as the amount of the main order entry.
     */
    private double ddzj;

    private String lxr;
    private String tsyq;
    private String mail;// 邮箱

    private String sj;// 手机

    /**
     * Read only when zflx is "0": "1" selects the guarantee texts, and any other value selects the
     * non-guarantee ones.
     */
    private String sfdb;// 是否担保
    private String sfkqx;// 是否可取消
    private String sfkzf;// 是否可支付
    private String sfktd;// 是否可退单
    private String sfkss;
    private String tkzh;// 退款账号
    private String szcs;
    private String szcsmc;// 所在城市名称
    private String ydsj;// 预定时间
    private String vipzt;
    /**
     * Appended after a | by getShowDDZW when not blank.
     */
    private String vipztmc;
    private String bdjd;
    private String bdwd;

    /**
     * Formatted with FormatUtils.formatPrice as the amount of the main order entry when
     * getOrderInfo builds its own list.
     */
    private double yfje;

    /* 发票联系人信息 */
    private String fptt;// 发票抬头
    /**
     * getFppsxx passes on the name fplxmc as the invoice type, not this code.
     */
    private String fplx;// 发票类型
    private String fplxmc;// 发票类型名称
    private String fpmx;// 发票明细
    private String nsrsbh;// 纳税人识别号
    private String sjr;// 收件人
    private String sjrdh;
    private String sjdz;// 收件地址
    private String psfs;// 配送方式
    private String psfsmc;// 配送方式名称
    private String kd;// 快递
    /**
     * Handed to getFppsxx's result through String.valueOf, so 12.5 becomes "12.5" and 0 becomes
     * "0.0".
     */
    private double psf;// 配送费
    private double fwfze;// 服务费总额

    private String tkje;// 退款金额
    private String tksj;// 退款时间
    private String tkfs;// 退款方式
    private String tklsh;// 退款流水号
    private String wbyybh;// 违背原因编号
    private String wbyysm;// 违背原因说明

    private String csbh;

    private String fkfs;// 付款方式
    private String fkje;// 支付金额
    private String lsh;// 支付流水号
    private String fksj;// 支付时间
    private String fkzh;// 支付帐号

    /**
     * getYdxzNoticeInfos treats "0" one way and every other value, null included, the other way.
     */
    private String gngj;// 国内国际
    /**
     * Only "1" and "2" are recognised: "1" makes getTravelInfos build a result and adds 因公 in
     * getShowDDZW, and "2" adds 因私.
     */
    private String cllx;// 差旅类型 1因公 2因私
    private String qysph;
    private String xmdh;// 项目代号
    private String xmmc;// 项目名称
    private String clsx;
    private String sfwb;// 是否违背
	
	public String getDkje() {
		return dkje;
	}

	public void setDkje(String dkje) {
		this.dkje = dkje;
	}

	public String getCgly() {
		return cgly;
	}

	public void setCgly(String cgly) {
		this.cgly = cgly;
	}

	public ArrayList<BXDX> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<BXDX> bxjh) {
		this.bxjh = bxjh;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getSzcs() {
		return szcs;
	}

	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getBdjd() {
		return bdjd;
	}

	public void setBdjd(String bdjd) {
		this.bdjd = bdjd;
	}

	public String getBdwd() {
		return bdwd;
	}

	public void setBdwd(String bdwd) {
		this.bdwd = bdwd;
	}

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getJddz() {
		return jddz;
	}

	public void setJddz(String jddz) {
		this.jddz = jddz;
	}

	public String getJddh() {
		return jddh;
	}

	public void setJddh(String jddh) {
		this.jddh = jddh;
	}

	public String getFxmc() {
		return fxmc;
	}

	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getJhid() {
		return jhid;
	}

	public void setJhid(String jhid) {
		this.jhid = jhid;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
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

	public String getFjsl() {
		return fjsl;
	}

	public void setFjsl(String fjsl) {
		this.fjsl = fjsl;
	}

	public String getJys() {
		return jys;
	}

	public void setJys(String jys) {
		this.jys = jys;
	}

	public String getZzsj() {
		return zzsj;
	}

	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}

	public String getZwsj() {
		return zwsj;
	}

	public void setZwsj(String zwsj) {
		this.zwsj = zwsj;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getDbgz() {
		return dbgz;
	}

	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}

	public String getBxxz() {
		return bxxz;
	}

	public void setBxxz(String bxxz) {
		this.bxxz = bxxz;
	}

	public ArrayList<RoomPerson> getFjjh() {
		return fjjh;
	}

	public void setFjjh(ArrayList<RoomPerson> fjjh) {
		this.fjjh = fjjh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public double getDdzj() {
		return ddzj;
	}

	public void setDdzj(double ddzj) {
		this.ddzj = ddzj;
	}

	public String getFkfs() {
		return fkfs;
	}

	public String getFkfsmc() {
		return fkfsmc;
	}

	public void setFkfsmc(String fkfsmc) {
		this.fkfsmc = fkfsmc;
	}

	public void setFkfs(String fkfs) {
		this.fkfs = fkfs;
	}

	public String getFkje() {
		return fkje;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getFksj() {
		return fksj;
	}

	public void setFksj(String fksj) {
		this.fksj = fksj;
	}

	public String getFkzh() {
		return fkzh;
	}

	public void setFkzh(String fkzh) {
		this.fkzh = fkzh;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getSfdb() {
		return sfdb;
	}

	public void setSfdb(String sfdb) {
		this.sfdb = sfdb;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}

	public String getSfktd() {
		return sfktd;
	}

	public void setSfktd(String sfktd) {
		this.sfktd = sfktd;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getTkzh() {
		return tkzh;
	}

	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
	}

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}

	public String getTklsh() {
		return tklsh;
	}

	public void setTklsh(String tklsh) {
		this.tklsh = tklsh;
	}

	public ArrayList<RatePrice> getMrjgjh() {
		return mrjgjh;
	}

	public void setMrjgjh(ArrayList<RatePrice> mrjgjh) {
		this.mrjgjh = mrjgjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getQysph() {
		return qysph;
	}

	public void setQysph(String qysph) {
		this.qysph = qysph;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getKd() {
		return kd;
	}

	public void setKd(String kd) {
		this.kd = kd;
	}

	public String getPsfsmc() {
		return psfsmc;
	}

	public void setPsfsmc(String psfsmc) {
		this.psfsmc = psfsmc;
	}
	
	public double getYfje() {
		return yfje;
	}

	public void setYfje(double yfje) {
		this.yfje = yfje;
	}

	public String getFplxmc() {
		return fplxmc;
	}

	public void setFplxmc(String fplxmc) {
		this.fplxmc = fplxmc;
	}

	public ArrayList<OrderInfo> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(ArrayList<OrderInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	public OrderDetailDistribution getFppsxx(){
        // Builds the invoice and delivery view only when an invoice title fptt is present; a blank
        // or null title gives null, so callers must check for it.
        if(StringUtils.isNotBlank(fptt)){
            // The delivery method prefers its display name psfsmc and falls back to the code psfs
            // when the name is blank.
            OrderDetailDistribution distribution = new OrderDetailDistribution();
            //发票抬头
            distribution.setFptt(fptt);
            //发票类型
            distribution.setFplx(fplxmc);
            //发票明细
            distribution.setFpmx(fpmx);
            //纳税人识别号
            distribution.setNsrsbh(nsrsbh);
            //收件人
            distribution.setSjr(sjr);
            //收件人电话
            distribution.setSjrdh(sjrdh);
            //收件人地址
            distribution.setSjdz(sjdz);
            //配送方式
            distribution.setPsfs(StringUtils.isNotBlank(psfsmc) ? psfsmc : psfs);
            //邮寄费
            distribution.setYjpsf(String.valueOf(psf));
            //快递
            distribution.setKd(kd);
            return distribution;
        }
        return null;
    }

	public double getFwfze() {
		return fwfze;
	}

	public void setFwfze(double fwfze) {
		this.fwfze = fwfze;
	}

	public double getPsf() {
		return psf;
	}

	public void setPsf(double psf) {
		this.psf = psf;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getSzcsmc() {
		return szcsmc;
	}

	public void setSzcsmc(String szcsmc) {
		this.szcsmc = szcsmc;
	}

	public String getVipzt() {
		return vipzt;
	}

	public void setVipzt(String vipzt) {
		this.vipzt = vipzt;
	}

	public String getVipztmc() {
		return vipztmc;
	}

	public void setVipztmc(String vipztmc) {
		this.vipztmc = vipztmc;
	}

	public List<FlightOrderPayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public void setZfxxjh(List<FlightOrderPayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public ArrayList<OrderInfo> getOrderInfo(){
	    // A price-policy list from the server takes precedence: every non-null entry gets product
	    // code 0300, and the same list object is returned, so the change is also seen through
	    // getJgzcjh, and repeated calls simply set the code again.
	    if(this.jgzcjh!=null && !this.jgzcjh.isEmpty()){
	        for (OrderInfo orderInfo:this.jgzcjh) {
                if(orderInfo!=null){
                    orderInfo.setCpbh("0300");
                }
            }
	        return this.jgzcjh;
        }
	    // Otherwise a new list is built, with the main hotel order first and then one entry per
	    // non-null insurance in bxjh. With two insurances the result has three entries.
	    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(this.ddbh);//订单编号
        orderInfo.setCpbh("0300");//产品编号
        orderInfo.setDdlx("03001");//普通订单
        orderInfo.setDdje(FormatUtils.formatPrice(this.yfje));//订单金额
        orderInfos.add(orderInfo);
        if(this.bxjh!=null && !this.bxjh.isEmpty()){
            for (BXDX bxdx:this.bxjh) {
                if(bxdx!=null){
                    orderInfo = new OrderInfo();
                    orderInfo.setDdbh(bxdx.getBxdh());
                    // This uses the insurance's own total price, not the bxjg times bxfs product
                    // that getTotalPrice adds up.
                    orderInfo.setDdje(String.valueOf(bxdx.getTotalPrice()));
                    orderInfo.setCpbh("0400");//产品编号0400
                    orderInfo.setDdlx("04001");//保险订单
                    orderInfos.add(orderInfo);
                }
            }
        }
        return orderInfos;
    }

    /**
     * 将fjjh转换成RCIS的集合
     * @return
     */
    public ArrayList<RoomCheckinInfo> getRcis(){
	    // Groups fjjh rows by room number xh so that each room appears once, in the order it is
	    // first seen. When xh repeats, the later row overwrites tfrq and adds its occupant to
	    // that room's list.
	    ArrayList<RoomCheckinInfo> rcis = new ArrayList<RoomCheckinInfo>();
	    if(this.fjjh!=null){
	        for (RoomPerson roomPerson:this.fjjh) {
	            if(roomPerson==null){
	                continue;
                }
	            // getRoomByXH returns null for a blank xh, so every row without a room number
	            // becomes a room of its own instead of being merged. Example: rows (1, A), (1, B),
	            // (2, C) give room 1 with A and B, and room 2 with C.
	            RoomCheckinInfo rci = getRoomByXH(rcis,roomPerson.getXh());
                if(rci==null){
                    rci = new RoomCheckinInfo();
                    rcis.add(rci);
                }
                rci.setFjh(roomPerson.getXh());
                rci.setTfrq(roomPerson.getTfrq());
                ArrayList<HotelPsgInfo> rzfjjhs = rci.getRzrjh();
                // A newly created room has no occupant list yet, so one is created here; setRzrjh
                // stores it, and for an existing room it stores back the list already held.
                if(rzfjjhs==null){
                    rzfjjhs = new ArrayList<HotelPsgInfo>();
                }
                HotelPsgInfo rzfjjh = new HotelPsgInfo();
                rzfjjh.setRzr(roomPerson.getRzr());
                rzfjjhs.add(rzfjjh);
                rci.setRzrjh(rzfjjhs);
            }
        }
	    return rcis;
    }

    /**
     * 格式化展示数据
     * @return
     */
    public ArrayList<RefundOrderRoom> formatShowData() {
        // One RefundOrderRoom per grouped room from getRcis, in the same order; with no room rows
        // the result is an empty list.
        ArrayList<RefundOrderRoom> ors = new ArrayList<RefundOrderRoom>();
        ArrayList<RoomCheckinInfo> rcis = getRcis();
        if(rcis!=null){
            for (RoomCheckinInfo rci:rcis) {
                // formatTfrq turns the room's tfrq into a list of strings compared with each
                // price's rq. An empty list keeps every nightly price for the room, and otherwise
                // each price whose rq is in the list is dropped. Example: prices for three dates
                // with the last date listed leave the room the first two.
                ArrayList<String> filterStrs = rci.formatTfrq();
                RefundOrderRoom or = new RefundOrderRoom();
                or.setFjxh(rci.getFjh());
                or.setRzfjjh(rci.getRzrjh());
                ArrayList<RatePrice> finalRatePrices = new ArrayList<RatePrice>();
                if(this.mrjgjh!=null){
                    for (RatePrice ratePrice:this.mrjgjh) {
                        if(ratePrice==null) continue;
                        // Each kept price is added through clone(); a price whose clone throws
                        // CloneNotSupportedException is printed and left out, and the loop goes on
                        // with the next price.
                        try {
                            if(filterStrs.isEmpty()){
                                finalRatePrices.add(ratePrice.clone());
                            }else{
                                if(!filterStrs.contains(ratePrice.getRq())){
                                    finalRatePrices.add(ratePrice.clone());
                                }
                            }
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                or.setMrjhjh(finalRatePrices);
                ors.add(or);
            }
        }
        return ors;
    }

    /**
     * Returns one PriceInfo named with fxmc, or an empty list never occurs because getRcis() never
     * returns null. Each room with no check-out dates gets one item per night, priced at that
     * night's selling price xsj.
     */
    public ArrayList<PriceInfo> formatRentData() {
        ArrayList<PriceInfo> pis = new ArrayList<PriceInfo>();
        ArrayList<RoomCheckinInfo> rcis = getRcis();
        if(rcis!=null){
            // All rooms share this one PriceInfo, so its items mix the rooms in getRcis order.
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName(this.fxmc);
            ArrayList<PriceItem> items = new ArrayList<PriceItem>();
            for (RoomCheckinInfo rci:rcis) {
                // Only rooms whose formatTfrq list is empty add items. For such a room, every
                // non-null entry of mrjgjh adds one item named 房间 plus the room number, priced
                // with String.valueOf of xsj. Two such rooms and three prices give six items.
                ArrayList<String> filterStrs = rci.formatTfrq();
                if(this.mrjgjh!=null){
                    for (RatePrice ratePrice:this.mrjgjh) {
                        if(ratePrice==null) continue;
                        if(filterStrs.isEmpty()){
                            PriceItem item = new PriceItem();
                            item.setName("房间"+rci.getFjh());
                            item.setUnitPrice(String.valueOf(ratePrice.getXsj()));
                            items.add(item);
                        }
                    }
                }
            }
            priceInfo.setFjjh(items);
            pis.add(priceInfo);
        }
        return pis;
    }

    private RoomCheckinInfo getRoomByXH(ArrayList<RoomCheckinInfo> rcis,String xh){
	    // Searches the rooms built so far by getRcis for the one whose fjh equals xh, skipping
	    // null entries. A null or empty list or a blank xh yields null, which makes the caller add
	    // a new room.
	    if(rcis==null || rcis.isEmpty() || StringUtils.isBlank(xh)){
	        return null;
        }
	    for (RoomCheckinInfo rci:rcis) {
            if(rci==null) continue;
            if(xh.equals(rci.getFjh())){
                return rci;
            }
        }
	    return null;
    }

    /**
     * 格式化因公因私信息
     * @return
     */
    public OrderDetailTravel getTravelInfos() {
        // Only cllx "1" yields a result, and any other value, null included, returns null.
        // Occupants are converted with changeTo in fjjh order with null rows skipped; when fjjh
        // has no rows, the data list is never set.
        if("1".equals(cllx)){
            OrderDetailTravel travel = new OrderDetailTravel();
            travel.setQysph(this.qysph);
            travel.setClsx(this.clsx);
            travel.setWbyy(this.wbyysm);
            travel.setXmmc(this.xmmc);
            if(this.fjjh!=null && !this.fjjh.isEmpty()){
                ArrayList<Contact> contacts = new ArrayList<Contact>();
                for (RoomPerson roomPerson:this.fjjh) {
                    if(roomPerson==null) continue;
                    contacts.add(roomPerson.changeTo());
                }
                travel.setDatas(contacts);
            }
            return travel;
        }
        return null;
    }

    public String getShowDDZW(){
        StringBuilder s = new StringBuilder();
        // Joins the status name with 因公 or 因私 for cllx "1" or "2", and the VIP status name when
        // not blank, separated by |. Example: status X, cllx "2" and a blank vipztmc give X|因私.
        s.append(getZtmc());
        if("1".equals(getCllx())){
            s.append("|").append("因公");
        }else if("2".equals(getCllx())){
            s.append("|").append("因私");
        }
        if(StringUtils.isNotBlank(this.vipztmc)){
            s.append("|").append(this.vipztmc);
        }
        return s.toString();
    }

    public String fromatHint(){
        StringBuilder hint = new StringBuilder();
        // The hint is picked by zflx and, for "0", by sfdb; a zflx other than "0" or "1" returns
        // an empty string.
        if("0".equals(zflx)){
            //如果是担保的话
            if("1".equals(sfdb)){
                //1：担保
                hint.append("温馨提示：担保房源，请尽快在30分钟之内完成支付！以免酒店因您长时间未支付取消订单！"+
                        "如果您已经支付，但是供应拒单，我们会全额退款。");
            }else{
                //0：否 非担保
                hint.append("温馨提示：请您等待酒店确认，预订成功之后我们马上短信通知您。");
            }
        }else if("1".equals(zflx)){
            hint.append("温馨提示：预付房源，请尽快在30分钟之内完成支付！以免酒店因您长时间未支付取消订单！如果您已经支付，但是供应拒单，我们会全额退款。");
        }
        return hint.toString();
    }

    public String getTotalPrice() {
        // Starts at ddzj and adds bxjg times bxfs for each non-null insurance, with Arith doing
        // the arithmetic. Example: ddzj 500 and two insurances each with bxjg 20 and bxfs 2 give
        // 580, returned by String.valueOf as 580.0.
        double total = this.ddzj;
        if(this.bxjh!=null && !this.bxjh.isEmpty()){
            for (BXDX bxdx:this.bxjh) {
                if(bxdx!=null){
                    double price = Arith.mul(bxdx.getBxjg(),bxdx.getBxfs());
                    total = Arith.add(total,price);
                }
            }
        }
        return String.valueOf(total);
    }

    public String getArriveTime() {
        return "" + getDdsjms();
    }

    public String getAllRetreatDate() {
        // Concatenates the non-blank tfrq of every room row, in fjjh order and with no separator,
        // so rows holding a and b give ab; with no rows the result is an empty string.
        StringBuilder sb = new StringBuilder();
        if(fjjh!=null){
            for(int i=0;i<fjjh.size();i++){
                RoomPerson roomPerson = fjjh.get(i);
                if(roomPerson!=null && StringUtils.isNotBlank(roomPerson.getTfrq())){
                    sb.append(roomPerson.getTfrq());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 转换成支付对象的集合
     * @return
     */
    public ArrayList<CommonOrderDetailPayInfo> getPayInfos() {
        ArrayList<CommonOrderDetailPayInfo> payInfos = new ArrayList<CommonOrderDetailPayInfo>();
        // Converts each payment entry with changeToPayInfo, keeping the order; a null or empty
        // zfxxjh gives an empty list.
        if(zfxxjh!=null && !zfxxjh.isEmpty()){
            for(int i=0;i<zfxxjh.size();i++){
                FlightOrderPayInfo flightOrderPayInfo = zfxxjh.get(i);
                payInfos.add(flightOrderPayInfo.changeToPayInfo());
            }
        }
        return payInfos;
    }

    public String getDdsjms() {
		return ddsjms;
	}

	public void setDdsjms(String ddsjms) {
		this.ddsjms = ddsjms;
	}

	public String getRzrssm() {
        return rzrssm;
    }

    public void setRzrssm(String rzrssm) {
        this.rzrssm = rzrssm;
    }

    public String getZcsm() {
        return zcsm;
    }

    public void setZcsm(String zcsm) {
        this.zcsm = zcsm;
    }

    public String getYhxx() {
        return yhxx;
    }

    public void setYhxx(String yhxx) {
        this.yhxx = yhxx;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChildage() {
        return childage;
    }

    public void setChildage(String childage) {
        this.childage = childage;
    }

    public String getJdywmc() {
        return jdywmc;
    }

    public void setJdywmc(String jdywmc) {
        this.jdywmc = jdywmc;
    }

    /**
     * 获取预定须知信息
     *
     * @return
     */
    public List<FlightDialogNoticeInfo> getYdxzNoticeInfos() {
        List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
        // For gngj "0" the fixed reminder always comes first. Separate notices for qxgz, rzrssm,
        // zcsm and yhxx follow in that order, each only when its text is not empty, and
        // TextUtils.isEmpty lets a whitespace-only text through.
        if("0".equals(gngj)){
        FlightDialogNoticeInfo otaHint = new FlightDialogNoticeInfo();
        otaHint.setTitle("温馨提示");
        otaHint.setContent("1、请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\n"+
                "2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\n"+
                "3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");

        infos.add(otaHint);

        if (!TextUtils.isEmpty(qxgz)) {
            FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
            fdni.setTitle("取消规则说明");
            fdni.setContent(qxgz);
            infos.add(fdni);
        }
        if(!TextUtils.isEmpty(rzrssm)){
            FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
            fdni.setTitle("入住人说明");
            fdni.setContent(rzrssm);
            infos.add(fdni);
        }

        if(!TextUtils.isEmpty(zcsm)){
            FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
            fdni.setTitle("早餐说明");
            fdni.setContent(zcsm);
            infos.add(fdni);
        }
        if(!TextUtils.isEmpty(yhxx)){
            FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
            fdni.setTitle("优惠信息");
            fdni.setContent(yhxx);
            infos.add(fdni);
        }
        }else{
            // For any other gngj the notice depends on zflx. With "0" and sfdb "1", a guarantee
            // rule is added only when qxgz is not blank; with "0" and any other sfdb, it is always
            // added.
            if ("0".equals(getZflx())) {// 支付类型：0:担保
                if ("1".equals(getSfdb())) {// 是否担保 1:是
                    if (StringUtils.isNotBlank(getQxgz())) {
                        FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
                        fdni.setTitle("担保规则");
                        fdni.setContent(getQxgz());
                        infos.add(fdni);
                    }
                } else {
                    FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
                    fdni.setTitle("担保规则");
                    // TextUtils.isEmpty here, unlike isNotBlank above, treats whitespace as
                    // content, so only a null or empty qxgz is replaced by 无需担保.
                    fdni.setContent(TextUtils.isEmpty(getQxgz()) ? "无需担保" : getQxgz());
                    infos.add(fdni);
                }
            } else if ("1".equals(getZflx())) {// 支付类型 1:预付
                // Prepaid orders get a 取消规则 notice when qxgz is not blank; any zflx besides "0"
                // and "1" leaves the list empty.
                if (StringUtils.isNotBlank(getQxgz())) {
                    FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
                    fdni.setTitle("取消规则");
                    fdni.setContent(getQxgz());
                    infos.add(fdni);
                }
            }
        }

        return infos;
    }

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}
	
}
