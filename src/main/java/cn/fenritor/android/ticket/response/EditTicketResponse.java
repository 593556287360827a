/*
 * Carries one ticket order's details as private fields with plain getters and setters, and adds
 * three methods that reshape some of those fields into shared order-detail types.
 * formatDistributionInfo copies the delivery and invoice object fpdx field by field into an
 * OrderDetailDistribution. formatRefundInfo maps each RefundInfo in tkxxjh to a
 * CommonOrderDetailPayInfo, and getTravelInfos returns an OrderDetailTravel only when cllx is "1".
 * None of the three changes the response's fields, so they can be called in any order and more
 * than once, and each call builds new objects.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.RefundInfo;
import cn.fenritor.android.ticket.entity.TicketApproveInfo;
import cn.fenritor.android.ticket.entity.TicketDeliveryInfo;
import cn.fenritor.android.travel.entity.TravelInfo;

import java.util.ArrayList;

/**
 * Every field below stays null, or 0.0 for the primitive fwf, until its setter runs, so any
 * object-typed getter here can return null.
 */
public class EditTicketResponse extends BaseResponse {

    private String tpdh;

    /**
     * 订单状态
     */
    private String ddzt;

    /**
     * 订单状态名称
     */
    private String ddztmc;

    /**
     * 订单编号
     */
    private String ddbh;

    private String tkzt;

    private String tkztmc;

    /**
     * 服务费
     */
    private double fwf;

    /**
     * 产品名称
     */
    private String cpmc;

    private String jqid;

    private String tpsl;

    /**
     * 是否有退款
     */
    private String sfytk;

    /**
     * 申请日期
     */
    private String sqrq;

    private String lyqr;

    /**
     * 产品id
     */
    private String cpid;

    /**
     * 购买须知
     */
    private String gmxz;

    /**
     * 退改说明
     */
    private String tgsm;

    /**
     * 订单单价
     */
    private String dddj;

    private String ryfs;

    private String sfxyzj;

    /**
     * 为"1"时有差旅信息
     */
    private String cllx;

    /**
     * 审批状态
     */
    private String spzt;

    /**
     * 审批状态名称
     */
    private String spztmc;

    private String sfxysp;

    private TravelInfo clxx;

    private String sfsm;

    /**
     * 审批单明细
     */
    private TicketApproveInfo spdx;

    /**
     * getQprjh and setQprjh pass this same list object in and out without copying it, so a caller
     * that edits the list changes what this response holds.
     */
    private ArrayList<OrderDetailsTicketHolders> qprjh;


    /**
     * 退款信息集合
     */
    private ArrayList<RefundInfo> tkxxjh;

    /**
     * 已退金额
     */
    private String ytje;

    /**
     * 退票手续费
     */
    private String tpsxf;


    /**
     * 配送及发票信息
     */
    private TicketDeliveryInfo fpdx;

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getSfytk() {
        return sfytk;
    }

    public void setSfytk(String sfytk) {
        this.sfytk = sfytk;
    }

    public String getLyqr() {
        return lyqr;
    }

    public void setLyqr(String lyqr) {
        this.lyqr = lyqr;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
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

    public String getTkzt() {
        return tkzt;
    }

    public void setTkzt(String tkzt) {
        this.tkzt = tkzt;
    }

    public String getTkztmc() {
        return tkztmc;
    }

    public void setTkztmc(String tkztmc) {
        this.tkztmc = tkztmc;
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

    public String getTpsl() {
        return tpsl;
    }

    public void setTpsl(String tpsl) {
        this.tpsl = tpsl;
    }

    public String getSfsm() {
        return sfsm;
    }

    public void setSfsm(String sfsm) {
        this.sfsm = sfsm;
    }

    public ArrayList<OrderDetailsTicketHolders> getQprjh() {
        return qprjh;
    }

    public void setQprjh(ArrayList<OrderDetailsTicketHolders> qprjh) {
        this.qprjh = qprjh;
    }

    public ArrayList<RefundInfo> getTkxxjh() {
        return tkxxjh;
    }

    public void setTkxxjh(ArrayList<RefundInfo> tkxxjh) {
        this.tkxxjh = tkxxjh;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getTpsxf() {
        return tpsxf;
    }

    public void setTpsxf(String tpsxf) {
        this.tpsxf = tpsxf;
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

    public String getDddj() {
        return dddj;
    }

    public void setDddj(String dddj) {
        this.dddj = dddj;
    }

    public String getRyfs() {
        return ryfs;
    }

    public void setRyfs(String ryfs) {
        this.ryfs = ryfs;
    }

    public String getSfxyzj() {
        return sfxyzj;
    }

    public void setSfxyzj(String sfxyzj) {
        this.sfxyzj = sfxyzj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public TravelInfo getClxx() {
        return clxx;
    }

    public void setClxx(TravelInfo clxx) {
        this.clxx = clxx;
    }

    public String getSfxysp() {
        return sfxysp;
    }

    public void setSfxysp(String sfxysp) {
        this.sfxysp = sfxysp;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc;
    }

    /**
     * Returns 0.0 when nothing was set, because a primitive double cannot be null, unlike String
     * amounts such as ytje and tpsxf.
     */
    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public TicketDeliveryInfo getFpdx() {
        return fpdx;
    }

    public void setFpdx(TicketDeliveryInfo fpdx) {
        this.fpdx = fpdx;
    }

    public TicketApproveInfo getSpdx() {
        return spdx;
    }

    public void setSpdx(TicketApproveInfo spdx) {
        this.spdx = spdx;
    }

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }

    /**
     * Returns null when fpdx is unset, so callers must handle a null result; otherwise each call
     * builds a new OrderDetailDistribution filled from fpdx.
     */
    public OrderDetailDistribution formatDistributionInfo() {
        OrderDetailDistribution distribution = null;
        if (fpdx != null) {
            distribution = new OrderDetailDistribution();
            distribution.setFpmx(fpdx.getFpmx());
            distribution.setFplx(fpdx.getFplx());
            distribution.setFptt(fpdx.getFptt());
            // Several target names differ from the source getters: kd takes kdgs, psfs takes
            // psfsmc, sjr takes sjrxm and yjpsf takes psf, so a rename on either side must keep
            // these pairings.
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
     * Builds a new list with one entry per RefundInfo, in the same order as tkxxjh. For example,
     * two refunds give two entries whose way, price and time come from tkfs, tpje and tksj, and an
     * empty tkxxjh gives an empty list.
     */
    public ArrayList<CommonOrderDetailPayInfo> formatRefundInfo() {
        ArrayList<CommonOrderDetailPayInfo> commonRefundInfos = new ArrayList<CommonOrderDetailPayInfo>();
        // The loop reads tkxxjh with no null check, so tkxxjh must be set before this call or a
        // NullPointerException is thrown.
        for (RefundInfo info : tkxxjh) {
            CommonOrderDetailPayInfo commonRefundInfo = new CommonOrderDetailPayInfo();
            commonRefundInfo.setPayWay(info.getTkfs());
            // The refund amount goes in exactly as getTpje returns it, with no String.valueOf
            // conversion like the one formatPayInfo applies in the order-details response.
            commonRefundInfo.setPayPrice(info.getTpje());
            commonRefundInfo.setPayTime(info.getTksj());
            commonRefundInfos.add(commonRefundInfo);
        }
        return commonRefundInfos;
    }

    /**
     * Whether a result exists depends only on cllx; the returned OrderDetailTravel is given no
     * values from this response, and clxx is not read.
     */
    public OrderDetailTravel getTravelInfos() {
        OrderDetailTravel travel = null;
        // Calling equals on the literal keeps a null cllx from throwing, so null gives a null
        // result, as does any value other than exactly "1", such as " 1" or "01".
        if ("1".equals(cllx)) {
            travel = new OrderDetailTravel();
        }
        return travel;
    }
}
