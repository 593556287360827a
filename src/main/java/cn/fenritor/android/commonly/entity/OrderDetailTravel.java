/*
 * A Serializable bean of four String fields plus datas, a list of Contact entries. Each field has
 * a plain getter and setter that store the value as given.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;
import java.io.Serializable;

public class OrderDetailTravel implements Serializable {
    private String clsx;
    private String xmmc;
    private String qysph;
    /**
     * setDatas keeps the caller's list without copying it, and getDatas returns that same list, so
     * changes on either side are shared.
     */
    private ArrayList<Contact> datas;
    private String wbyy;

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getQysph() {
        return qysph;
    }

    public void setQysph(String qysph) {
        this.qysph = qysph;
    }

    public ArrayList<Contact> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<Contact> datas) {
        this.datas = datas;
    }

    public String getWbyy() {
        return wbyy;
    }

    public void setWbyy(String wbyy) {
        this.wbyy = wbyy;
    }
}
