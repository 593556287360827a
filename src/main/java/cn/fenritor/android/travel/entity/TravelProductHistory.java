/*
 * Row type for the xUtils table travel_product_history, with each field mapped to a column of the
 * same name; it is also Serializable, so a row can be passed around as a plain object. The
 * six-argument constructor fills every column except id. The no-argument constructor leaves id at
 * 0 and every string at null.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 旅游产品浏览历史: one product viewed (type, id, name, price, picture) and when (ccsj).
 */
@Table(name = "travel_product_history")
public class TravelProductHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Marked isId, so id is the table's primary key column; an instance built with the
     * six-argument constructor carries id 0 until setId or the database assigns one.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cplx")
    private String cplx;//产品类型
    @Column(name = "cpid")
    private String cpid;//产品id
    @Column(name = "cpmc")
    private String cpmc;//产品名称
    @Column(name = "cpjg")
    private String cpjg;//产品价格
    @Column(name = "cptp")
    private String cptp;//产品图片
    @Column(name = "ccsj")
    private String ccsj;//存储时间

    public TravelProductHistory() {

    }

    /**
     * Takes every column value except id and stores each string as given, price and time included,
     * without parsing or checking it.
     */
    public TravelProductHistory(String cplx, String cpid, String cpmc, String cpjg, String cptp, String ccsj) {
        this.cplx = cplx;
        this.cpid = cpid;
        this.cpmc = cpmc;
        this.cpjg = cpjg;
        this.cptp = cptp;
        this.ccsj = ccsj;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getCpjg() {
        return cpjg;
    }

    public void setCpjg(String cpjg) {
        this.cpjg = cpjg;
    }

    public String getCptp() {
        return cptp;
    }

    public void setCptp(String cptp) {
        this.cptp = cptp;
    }

    public String getCcsj() {
        return ccsj;
    }

    public void setCcsj(String ccsj) {
        this.ccsj = ccsj;
    }
}
