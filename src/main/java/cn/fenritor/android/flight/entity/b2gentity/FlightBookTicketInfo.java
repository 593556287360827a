/*
 * Holds a booking response for one order as seven String fields, each with a plain getter and
 * setter. It implements Serializable without declaring serialVersionUID, so adding or removing
 * fields changes the default ID, and stored instances written before the change will then fail to
 * deserialize.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * 机票订单下单返回对应订单信息
 *
 */
public class FlightBookTicketInfo implements Serializable {
    private String hclx;//换仓类型：0预订成功未换仓 1预定成功换仓 2预订不成功
    private String ddbh;//订单编号
    private String pnr;//PNR
    /**
     * Kept as a String so a leading zero survives. Parsing it to a number would turn both 00 and 0
     * into the same value.
     */
    private String ddzt;//订单状态：00 占位 01 出票
    /**
     * The amount is held as text, and this class does no arithmetic with it, so it must be parsed
     * before any calculation.
     */
    private String zfje;//支付金额
    private String jebhtx;//金额不正确提醒
    private String zfsx;//:: A /  G 非协议直减



    public String getHclx() {
        return hclx;
    }

    public void setHclx(String hclx) {
        this.hclx = hclx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getJebhtx() {
        return jebhtx;
    }

    public void setJebhtx(String jebhtx) {
        this.jebhtx = jebhtx;
    }

    public String getZfsx() {
        return zfsx;
    }

    public void setZfsx(String zfsx) {
        this.zfsx = zfsx;
    }
}
