/*
 * Extends BaseRequest with eleven string fields, each set and read through a plain accessor. All
 * of them are String, so nothing here parses, converts or range-checks a value, and any field left
 * unset stays null. Validation, if any, has to happen before the setters are called.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentAddmyorderRequest extends BaseRequest {

    private String cfcs;
    private String cplx;
    private String ddcs;
    /**
     * jg and zk are Strings like the rest; no numeric type or range is enforced on them.
     */
    private String jg;
    private String lx;
    private String qfrs;
    private String qfrz;
    private String tsfs;
    private String xlzt;
    private String zk;
    /**
     * id is the only field this class shares with MembercentDeleteMyorderRequest, whose single
     * field is also id.
     */
    private String id;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getQfrs() {
        return qfrs;
    }

    public void setQfrs(String qfrs) {
        this.qfrs = qfrs;
    }

    public String getQfrz() {
        return qfrz;
    }

    public void setQfrz(String qfrz) {
        this.qfrz = qfrz;
    }

    public String getTsfs() {
        return tsfs;
    }

    public void setTsfs(String tsfs) {
        this.tsfs = tsfs;
    }

    public String getXlzt() {
        return xlzt;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public String getZk() {
        return zk;
    }

    public void setZk(String zk) {
        this.zk = zk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
