/*
 * Serializable holder of six on/off flags, four text values and a list of Contact objects. Each
 * value is read and written only through its own accessor, with no checks and no links between the
 * values.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;
import java.io.Serializable;

public class TravelXckzInfo implements Serializable {
    /**
     * The booleans start false, and the Strings and the list start null until a setter runs.
     */
    private boolean iskzxc;
    private boolean istssqd;
    private boolean kzrq;
    /**
     * rqs, rqz and sqdrq are kept as plain text, with no parsing or format check here.
     */
    private String rqs;
    private String rqz;
    private String sqdrq;
    private boolean kzdz;
    private String cfcs;
    private String ddcs;
    private boolean kzcxr;
    /**
     * This is the very list passed to setSpContacts and is returned as is, so changes a caller
     * makes to that list afterwards show here too.
     */
    private List<Contact> spContacts;

    public void setIskzxc(boolean iskzxc) {
        this.iskzxc = iskzxc;
    }

    public void setIstssqd(boolean istssqd) {
        this.istssqd = istssqd;
    }

    public boolean isKzrq() {
        return kzrq;
    }

    public void setKzrq(boolean kzrq) {
        this.kzrq = kzrq;
    }

    public String getRqs() {
        return rqs;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getSqdrq() {
        return sqdrq;
    }

    public void setSqdrq(String sqdrq) {
        this.sqdrq = sqdrq;
    }

    public boolean isKzdz() {
        return kzdz;
    }

    public void setKzdz(boolean kzdz) {
        this.kzdz = kzdz;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public boolean isKzcxr() {
        return kzcxr;
    }

    public void setKzcxr(boolean kzcxr) {
        this.kzcxr = kzcxr;
    }

    public List<Contact> getSpContacts() {
        return spContacts;
    }

    public void setSpContacts(List<Contact> spContacts) {
        this.spContacts = spContacts;
    }

    /**
     * The getter for iskzxc is named iskzxc(), not isIskzxc(), so it does not match setIskzxc by
     * bean naming; istssqd() has the same shape.
     */
    public boolean iskzxc() {
        return iskzxc;
    }

    public boolean istssqd() {
        return istssqd;
    }
}
