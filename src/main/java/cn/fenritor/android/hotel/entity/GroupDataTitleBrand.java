package cn.fenritor.android.hotel.entity;

import java.util.List;

import java.util.ArrayList;

import java.io.Serializable;

/**
 * Serializable group holding a childtitle, an int flag, three lists (ssjh of BaseDataFacilitie,
 * ztjh of BaseDataTheme, dajh of BaseDataBrand) and two separate booleans. Lists are kept as
 * passed, not copied, and any list never set is null.
 */
public class GroupDataTitleBrand implements Serializable {
    private String childtitle;
    private ArrayList<BaseDataFacilitie> ssjh;
    /**
     * Stays 0 until setFlag is called.
     */
    private int flag;
    private boolean ischeck;
    private ArrayList<BaseDataTheme> ztjh;
    private List<BaseDataBrand> dajh;
    private boolean check;

    public String getChildtitle() {
        return childtitle;
    }

    public void setChildtitle(String childtitle) {
        this.childtitle = childtitle;
    }

    public ArrayList<BaseDataFacilitie> getSsjh() {
        return ssjh;
    }

    public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
        this.ssjh = ssjh;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public ArrayList<BaseDataTheme> getZtjh() {
        return ztjh;
    }

    public void setZtjh(ArrayList<BaseDataTheme> ztjh) {
        this.ztjh = ztjh;
    }

    public List<BaseDataBrand> getDajh() {
        return dajh;
    }

    public void setDajh(List<BaseDataBrand> dajh) {
        this.dajh = dajh;
    }

    /**
     * Reads check, not ischeck. The two booleans are independent, so ischeck() and getIscheck()
     * can disagree, and setcheck changes only this one.
     */
    public boolean ischeck() {
        return check;
    }

    public void setcheck(boolean check) {
        this.check = check;
    }
}
