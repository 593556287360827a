/*
 * Holds one frequent passenger's identity, phone, gender, birth date, passenger type, nationality
 * and a list of ZJDX document records. changeToContact converts it into a Contact for other code.
 * The passenger type starts as "1" until a caller sets it.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 常旅客
 */

public class FrequentPassenger implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String          clkid;        // id
    private String          clkxm;        // 名
    private String          clkxmyw;      // 翻译
    private String          sjh;//手机号
    private String          xb;//性别
    private String          csrq;//出生日期
    /**
     * Because of this initializer a new passenger has type "1" unless setCjrlx replaces it,
     * including with null.
     */
    private String          cjrlx = "1";  // 乘机人类型(成人、儿童等)
    private String          gj;           //国籍
    /**
     * Starts null; getZjjh and setZjjh hand the list reference in and out directly, with no copy
     * made here.
     */
    private ArrayList<ZJDX> zjjh; // 证件集合


    public FrequentPassenger() {

    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getClkxm() {
        return clkxm;
    }

    public void setClkxm(String clkxm) {
        this.clkxm = clkxm;
    }

    public String getClkxmyw() {
        return clkxmyw;
    }

    public void setClkxmyw(String clkxmyw) {
        this.clkxmyw = clkxmyw;
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }
    /**
     * Maps name, phone, id, type, gender and birth date into a new Contact. The document list goes
     * over as the same reference returned by getZjjh. The English name clkxmyw and the nationality
     * gj are not carried.
     */
    public Contact changeToContact(){
        Contact contact=new Contact();
        contact.setName(clkxm);
        contact.setPhone(sjh);
        contact.setEmpId(clkid);
        contact.setPassengertype(cjrlx);
        contact.setZjjh(getZjjh());
        contact.setSex(xb);
        contact.setBirthday(csrq);
        contact.setPhone(sjh);
        return contact;
    }
}
