/*
 * Groups a list of MemberCentTicketListinfo entries under a pair of strings, cpbh and cpmc, as one
 * Serializable object.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

public class MemberCentCouponsTypeinfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cpbh;
    private String cpmc;
    private List<MemberCentTicketListinfo> yhjjh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public List<MemberCentTicketListinfo> getYhjjh() {
        // Returns the stored List itself. It may be null, and its element order is whatever the
        // setter received.
        return yhjjh;
    }

    public void setYhjjh(List<MemberCentTicketListinfo> yhjjh) {
        this.yhjjh = yhjjh;
    }
}
