/*
 * Serializable, read-only record of seven string values and an ordered list of TravelDetails
 * entries. getXcmxjh returns that list by reference, not as a copy. No member assigns any field,
 * so all of them stay null until filled directly.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cfcsmc;
    private String jdsm;
    private String sxh;
    private String wcsm;
    private String xcms;
    private ArrayList<TravelDetails> xcmxjh;
    private String zcsm;
    private String zhcsm;

    public String getCfcsmc() {
        return cfcsmc;
    }

    public String getJdsm() {
        return jdsm;
    }

    public String getSxh() {
        return sxh;
    }

    public String getWcsm() {
        return wcsm;
    }

    public String getXcms() {
        return xcms;
    }

    public ArrayList<TravelDetails> getXcmxjh() {
        return xcmxjh;
    }

    public String getZcsm() {
        return zcsm;
    }

    public String getZhcsm() {
        return zhcsm;
    }
}
