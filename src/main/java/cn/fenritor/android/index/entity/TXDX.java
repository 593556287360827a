/*
 * Serializable record of six string fields. formatZt turns the status code in txzt into a Chinese
 * display label; the other fields are only stored and returned.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class TXDX implements Serializable{

    private String txje;
    private String txfs;
    private String txzt;
    private String txsj;
    private String lsh;
    private String sbyy;

    public String getTxje() {
        return txje;
    }

    public void setTxje(String txje) {
        this.txje = txje;
    }

    public String getTxfs() {
        return txfs;
    }

    public void setTxfs(String txfs) {
        this.txfs = txfs;
    }

    public String getTxzt() {
        return txzt;
    }

    public void setTxzt(String txzt) {
        this.txzt = txzt;
    }

    public String getTxsj() {
        return txsj;
    }

    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getSbyy() {
        return sbyy;
    }

    public void setSbyy(String sbyy) {
        this.sbyy = sbyy;
    }

    /**
     * Tests txzt against "1" to "4" in turn, calling equals on the literal so that a null txzt
     * matches nothing instead of throwing. For example, txzt "3" returns "处理中".
     */
    public String formatZt() {
        StringBuilder sb = new StringBuilder();
        if ("1".equals(txzt))// 1表示成功，2表示失败，3表示处理中，4充值退回
            sb.append("成功");
        else if ("2".equals(txzt))
            sb.append("失败");
        else if ("3".equals(txzt))
            sb.append("处理中");
        else if ("4".equals(txzt))
            sb.append("充值退回");

        // Any code outside 1 to 4, including null, appends nothing and so returns an empty string.
        return sb.toString();
    }
}
