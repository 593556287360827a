/*
 * Carries one ticket order's details as private fields with plain accessors, and derives shared
 * order-detail objects from some of them. formatDistributionInfo reshapes fpdx, and formatPayInfo
 * reshapes the PayInfo list syxxjh. getTravelInfos bundles spdh, ccsxsm and xmmc when cllx is "1",
 * and getOrderInfo wraps ddbh and the price ddjgjh into a one-item OrderInfo list. Each of these
 * builds new objects on every call and leaves the fields unchanged, so they can run in any order
 * once the fields they read are set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.ticket.entity.TicketApproveInfo;
import cn.fenritor.android.ticket.entity.TicketDeliveryInfo;

import java.util.ArrayList;

/**
 * Object-typed fields stay null until set. The primitives ktpsl, ytpsl and tpzsl start at 0, and
 * fwf, jdjd, jdwd and jdpf start at 0.0, so a zero from one of those getters looks the same as a
 * value that was never set.
 */
public class TicketOrderDeailsResponse extends BaseResponse {
    /**
     * 支付信息集合
     */
    private ArrayList<PayInfo> syxxjh;
    private String sfzf;
    /**
     * 手续费类型
     */
    private String sxflx;
    /**
     * 手续费
     */
    private String sxf;
    /**
     * 服务费
     */
    private double fwf;
    private int ktpsl;
    /**
     * 订单状态名称
     */
    private String ddztmc;
    /**
     * 订单状态
     */
    private String ddzt;
    /**
     * 产品名称
     */
    private String cpmc;
    private String jqid;
    /**
     * 产品id
     */
    private String cpid;
    /**
     * 订单单价
     */
    private String dddj;
    private String mpsl;
    /**
     * 可否取消
     */
    private String canCancel;
    /**
     * 可否支付
     */
    private String canPay;
    private String sfyfp;
    private String sfsm;
    /**
     * 订单编号
     */
    private String ddbh;
    /**
     * The accessors for qprjh pass this same list object in and out without copying it, so a
     * caller that edits the list changes this response's state.
     */
    private ArrayList<OrderDetailsTicketHolders> qprjh;
    private String sfxyzj;
    /**
     * 购买须知
     */
    private String gmxz;
    /**
     * 退改说明
     */
    private String tgsm;
    private String jqmc;
    /**
     * 已退票数量
     */
    private int ytpsl;
    private String jddz;
    /**
     * 订单价格
     */
    private String ddjgjh;
    private double jdjd;
    private double jdwd;
    private String pj_jqxsj;
    /**
     * 为"1"时有差旅信息
     */
    private String cllx;
    /**
     * Besides their accessors, xmmc, spdh and ccsxsm are read only by getTravelInfos, and only
     * when cllx is "1".
     */
    private String xmmc;
    private String xmbd;
    private String spdh;
    private String ryfs;
    private String ccsxsm;
    private String version;
    private String kfsj;
    private TicketApproveInfo spdx;

    private String tp_nftp;

    private String lyrq;

    /**
     * formatDistributionInfo reads this field; when it is null, that method returns null rather
     * than an empty distribution.
     */
    private TicketDeliveryInfo fpdx;

    private int tpzsl;

    public int getTpzsl() {
        return tpzsl;
    }

    public void setTpzsl(int tpzsl) {
        this.tpzsl = tpzsl;
    }

    public String getCj_datetime() {
        return cj_datetime;
    }

    public void setCj_datetime(String cj_datetime) {
        this.cj_datetime = cj_datetime;
    }

    /**
     * Declared after its accessors, which Java allows, since where a field sits in the class body
     * does not affect how members resolve.
     */
    private String cj_datetime;

    public String getLyrq() {
        return lyrq;
    }

    public void setLyrq(String lyrq) {
        this.lyrq = lyrq;
    }

    public String getTp_nftp() {
        return tp_nftp;
    }

    public void setTp_nftp(String tp_nftp) {
        this.tp_nftp = tp_nftp;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmbd() {
        return xmbd;
    }

    public void setXmbd(String xmbd) {
        this.xmbd = xmbd;
    }

    public String getCcsxsm() {
        return ccsxsm;
    }

    public void setCcsxsm(String ccsxsm) {
        this.ccsxsm = ccsxsm;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public String getDddj() {
        return dddj;
    }

    public void setDddj(String dddj) {
        this.dddj = dddj;
    }

    public int getKtpsl() {
        return ktpsl;
    }

    public void setKtpsl(int ktpsl) {
        this.ktpsl = ktpsl;
    }

    public String getDdjgjh() {
        return ddjgjh;
    }

    public void setDdjgjh(String ddjgjh) {
        this.ddjgjh = ddjgjh;
    }

    public String getDdztmc() {
        return ddztmc;
    }

    public void setDdztmc(String ddztmc) {
        this.ddztmc = ddztmc;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getJqid() {
        return jqid;
    }

    public void setJqid(String jqid) {
        this.jqid = jqid;
    }

    public String getMpsl() {
        return mpsl;
    }

    public void setMpsl(String mpsl) {
        this.mpsl = mpsl;
    }

    public String getSfsm() {
        return sfsm;
    }

    public void setSfsm(String sfsm) {
        this.sfsm = sfsm;
    }

    public String getCanPay() {
        return canPay;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }

    public String getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(String canCancel) {
        this.canCancel = canCancel;
    }

    public ArrayList<OrderDetailsTicketHolders> getQprjh() {
        return qprjh;
    }

    public void setQprjh(ArrayList<OrderDetailsTicketHolders> qprjh) {
        this.qprjh = qprjh;
    }

    public String getSfxyzj() {
        return sfxyzj;
    }

    public void setSfxyzj(String sfxyzj) {
        this.sfxyzj = sfxyzj;
    }

    public String getGmxz() {
        return gmxz;
    }

    public void setGmxz(String gmxz) {
        this.gmxz = gmxz;
    }

    public String getTgsm() {
        return tgsm;
    }

    public void setTgsm(String tgsm) {
        this.tgsm = tgsm;
    }

    public String getJqmc() {
        return jqmc;
    }

    public void setJqmc(String jqmc) {
        this.jqmc = jqmc;
    }

    public int getYtpsl() {
        return ytpsl;
    }

    public void setYtpsl(int ytpsl) {
        this.ytpsl = ytpsl;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public String getSfzf() {
        return sfzf;
    }

    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getSxflx() {
        return sxflx;
    }

    public void setSxflx(String sxflx) {
        this.sxflx = sxflx;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public ArrayList<PayInfo> getSyxxjh() {
        return syxxjh;
    }

    public void setSyxxjh(ArrayList<PayInfo> syxxjh) {
        this.syxxjh = syxxjh;
    }

    public String getRyfs() {
        return ryfs;
    }

    public void setRyfs(String ryfs) {
        this.ryfs = ryfs;
    }

    public String getKfsj() {
        return kfsj;
    }

    public void setKfsj(String kfsj) {
        this.kfsj = kfsj;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getPj_jqxsj() {
        return pj_jqxsj;
    }

    public void setPj_jqxsj(String pj_jqxsj) {
        this.pj_jqxsj = pj_jqxsj;
    }

    public double getJdjd() {
        return jdjd;
    }

    public void setJdjd(double jdjd) {
        this.jdjd = jdjd;
    }

    public double getJdwd() {
        return jdwd;
    }

    public void setJdwd(double jdwd) {
        this.jdwd = jdwd;
    }

    public TicketApproveInfo getSpdx() {
        return spdx;
    }

    public void setSpdx(TicketApproveInfo spdx) {
        this.spdx = spdx;
    }

    public String getSfyfp() {
        return sfyfp;
    }

    public void setSfyfp(String sfyfp) {
        this.sfyfp = sfyfp;
    }

    public TicketDeliveryInfo getFpdx() {
        return fpdx;
    }

    public void setFpdx(TicketDeliveryInfo fpdx) {
        this.fpdx = fpdx;
    }

    public double getJdpf() {
        return jdpf;
    }

    public void setJdpf(double jdpf) {
        this.jdpf = jdpf;
    }

    /**
     * Like cj_datetime, this field is declared below its accessors; it holds 0.0 until setJdpf
     * runs.
     */
    private double jdpf;


    /**
     * Same field-by-field copy as in EditTicketResponse: returns null when fpdx is null, otherwise
     * a new OrderDetailDistribution. In it, kd, psfs, sjr and yjpsf are filled from kdgs, psfsmc,
     * sjrxm and psf, so those renamed pairings must be kept together.
     */
    public OrderDetailDistribution formatDistributionInfo() {
        OrderDetailDistribution distribution = null;
        if (fpdx != null) {
            distribution = new OrderDetailDistribution();
            distribution.setFpmx(fpdx.getFpmx());
            distribution.setFplx(fpdx.getFplx());
            distribution.setFptt(fpdx.getFptt());
            distribution.setKd(fpdx.getKdgs());
            distribution.setNsrsbh(fpdx.getNsrsbh());
            distribution.setPsfs(fpdx.getPsfsmc());
            distribution.setSjdz(fpdx.getSjdz());
            distribution.setSjr(fpdx.getSjrxm());
            distribution.setSjrdh(fpdx.getSjrdh());
            distribution.setYjpsf(fpdx.getPsf());
        }
        return distribution;
    }

    /**
     * Returns a new list with one CommonOrderDetailPayInfo per PayInfo in syxxjh, in the same
     * order. For example, three pay records give three entries, each taking account, amount, time
     * and way from zfzh, zfje, zfsj and zffs.
     */
    public ArrayList<CommonOrderDetailPayInfo> formatPayInfo() {
        ArrayList<CommonOrderDetailPayInfo> commonOrderDetailPayInfos = new ArrayList<CommonOrderDetailPayInfo>();
        // syxxjh is iterated without a null check, so it must be set before this call; an empty
        // list just gives an empty result.
        for (PayInfo payInfo : syxxjh) {
            CommonOrderDetailPayInfo commonPayInfo = new CommonOrderDetailPayInfo();
            commonPayInfo.setPayAccount(payInfo.getZfzh());
            // The amount from getZfje is converted to text with String.valueOf before it is stored
            // as the pay price.
            commonPayInfo.setPayPrice(String.valueOf(payInfo.getZfje()));
            commonPayInfo.setPayTime(payInfo.getZfsj());
            commonPayInfo.setPayWay(payInfo.getZffs());
            commonOrderDetailPayInfos.add(commonPayInfo);
        }
        return commonOrderDetailPayInfos;
    }

    /**
     * Returns null unless cllx equals exactly "1"; calling equals on the literal keeps a null cllx
     * from throwing.
     */
    public OrderDetailTravel getTravelInfos() {
        OrderDetailTravel travel = null;
        if ("1".equals(cllx)) {
            travel = new OrderDetailTravel();
            // spdh goes into qysph and ccsxsm into clsx, while xmmc keeps its name, so these
            // pairings must survive a rename on either side.
            travel.setQysph(spdh);
            travel.setClsx(ccsxsm);
            travel.setXmmc(xmmc);
        }
        return travel;
    }

    /**
     * Always returns a list holding exactly one OrderInfo, built new on each call, with ddbh
     * copied as it is and the order amount taken from ddjgjh.
     */
    public ArrayList<OrderInfo> getOrderInfo() {
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(ddbh);
        // cpbh and ddlx are set to fixed codes here instead of being read from the response, so
        // every OrderInfo this method builds carries the same two values.
        orderInfo.setCpbh("0800");
        orderInfo.setDdlx("08001");
        // ddjgjh is passed through FormatUtils.formatPrice before being stored as ddje, so ddje
        // holds that helper's output, not the raw ddjgjh string.
        orderInfo.setDdje(FormatUtils.formatPrice(ddjgjh));
        orderInfos.add(orderInfo);
        return orderInfos;
    }

}
