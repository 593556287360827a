/*
 * Describes one delivery option: the name psfsmc, the code psfsbh and the amount psje, plus a
 * check flag and lists of express, department, counter and address infos. The name, code and
 * amount have getters only, so they come in filled from outside; the flag and the lists can also
 * be set.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class Dlv implements Serializable {
    /**
     * A primitive boolean, so an option reads as unchecked until setCheck(true) is called.
     */
    private boolean check;
    private List<FlightExpressInfo> kdfsjh;
    private String psfsmc;
    private String psfsbh;
    private double psje;
    private List<FlightDepartmentInfo> yybjh;
    /**
     * Declared as ArrayList rather than List, like zcdzjh, so their setters accept only ArrayList
     * instances.
     */
    private ArrayList<FlightCounterInfo> jczqjh;
    private ArrayList<FlightBalletAddressInfo> zcdzjh;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<FlightExpressInfo> getKdfsjh() {
        return kdfsjh;
    }

    public void setKdfsjh(List<FlightExpressInfo> kdfsjh) {
        this.kdfsjh = kdfsjh;
    }

    public String getPsfsmc() {
        return psfsmc;
    }

    public String getPsfsbh() {
        return psfsbh;
    }

    public double getPsje() {
        return psje;
    }

    public List<FlightDepartmentInfo> getYybjh() {
        return yybjh;
    }

    public void setYybjh(List<FlightDepartmentInfo> yybjh) {
        this.yybjh = yybjh;
    }

    public ArrayList<FlightCounterInfo> getJczqjh() {
        return jczqjh;
    }

    public ArrayList<FlightBalletAddressInfo> getZcdzjh() {
        return zcdzjh;
    }


    public void setJczqjh(ArrayList<FlightCounterInfo> jczqjh) {
        this.jczqjh = jczqjh;
    }

    public void setZcdzjh(ArrayList<FlightBalletAddressInfo> zcdzjh) {
        this.zcdzjh = zcdzjh;
    }
}
