/*
 * Serializable holder of four strings; PayBaseActivity reads a list of these from the "OrderInfos"
 * extra into its Product.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cpbh;
    private String ddbh;
    /**
     * ddje is text, so parse it before any arithmetic and expect null if it was never set.
     */
    private String ddje;
    private String ddlx;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
