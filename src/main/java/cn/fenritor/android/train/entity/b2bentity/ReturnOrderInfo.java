/*
 * Nine String fields with plain accessors. spzt, sfss, ddzw, spzw and sqsj match fields of
 * ChangeOrderInfo by name, and ddbh matches PriceMakeObject and TrainDddxBen. No shared supertype
 * exists, so each class is read through its own getters.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnOrderInfo implements Serializable {
    private String spzt;
    /**
     * sfss and sftk are Strings, not booleans, so testing them means comparing text; an unset
     * field is null, so check for null or put the literal on the left of equals.
     */
    private String sfss;
    private String tpdh;
    private String ddbh;
    private String ddzw;
    private String spzw;
    private String cwyy;
    private String sqsj;
    private String sftk;

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSfss() {
        return sfss;
    }

    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getSpzw() {
        return spzw;
    }

    public void setSpzw(String spzw) {
        this.spzw = spzw;
    }

    public String getCwyy() {
        return cwyy;
    }

    public void setCwyy(String cwyy) {
        this.cwyy = cwyy;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getSftk() {
        return sftk;
    }

    public void setSftk(String sftk) {
        this.sftk = sftk;
    }
}
