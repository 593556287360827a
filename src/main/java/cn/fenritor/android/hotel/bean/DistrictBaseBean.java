/*
 * Holds one serializable district entry made of several string fields plus a selection flag.
 * getFllx reports fllx with codes "3" and "4" folded into "2". fllx has no setter in this class.
 */
package cn.fenritor.android.hotel.bean;

import java.io.Serializable;

public class DistrictBaseBean implements Serializable {
    private String syqmc;
    private String syqbh;
    private String bdjd;
    private String bdwd;
    private String fllx;
    /**
     * This is the selection flag for the entry. Because the class is Serializable, it travels with
     * the object.
     */
    private boolean isCheck;

    public String getFllx() {
       // Comparing the constants against fllx keeps a null fllx from throwing, and null is
       // returned as is. Any other code passes through unchanged, so "1" returns "1".
       if ("3".equals(fllx)  || "4".equals(fllx)) {// types 3 and 4 are reported as type 2
           return "2";
        }else {
           return fllx;
       }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSyqmc() {
        return syqmc;
    }

    public void setSyqmc(String syqmc) {
        this.syqmc = syqmc;
    }

    public String getSyqbh() {
        return syqbh;
    }

    public void setSyqbh(String syqbh) {
        this.syqbh = syqbh;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }



}
