/*
 * Holds one message entry as six strings. MembercentMessageDetailinfos keeps a list of these in
 * xxlxjh.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bpmid;
    private String ddbh;
    private String ddlx;
    /**
     * sfyd is a string rather than a boolean, so callers must compare its text. A null value
     * matches no code, and nothing here normalises it.
     */
    private String sfyd;
    private String xxnr;
    private String xxqd;

    public String getBpmid() {
        return bpmid;
    }

    public void setBpmid(String bpmid) {
        this.bpmid = bpmid;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getSfyd() {
        return sfyd;
    }

    public void setSfyd(String sfyd) {
        this.sfyd = sfyd;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }

    public String getXxqd() {
        return xxqd;
    }

    public void setXxqd(String xxqd) {
        this.xxqd = xxqd;
    }
}
