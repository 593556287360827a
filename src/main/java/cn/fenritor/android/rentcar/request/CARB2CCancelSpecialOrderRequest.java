/*
 * A BaseRequest carrying six strings, ddbh, force, sxfid, qxyyid, qxyy and version, each stored
 * and returned unchanged with no checks, so any field never set stays null.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CARB2CCancelSpecialOrderRequest extends BaseRequest {
    private String qxyyid;
    private String qxyy;
    private String version;

    private String sxfid;
    private String ddbh;
    /**
     * force is a String, not a boolean, so whatever text the caller sets is carried as is. Nothing
     * here ties qxyyid to qxyy or sxfid to any other field.
     */
    private String force;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getSxfid() {
        return sxfid;
    }

    public void setSxfid(String sxfid) {
        this.sxfid = sxfid;
    }

    public String getQxyyid() {
        return qxyyid;
    }

    public void setQxyyid(String qxyyid) {
        this.qxyyid = qxyyid;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
