/*
 * Holds the jjgzjh list of RentCarPriceRule entries plus four string values, cxztp, cplxmc, cxzmc
 * and csmc, on top of BaseResponse. jjgzjh is typed as ArrayList rather than List, so setJjgzjh
 * accepts only an ArrayList. The getter returns the stored list itself, which is null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.RentCarPriceRule;

import java.util.ArrayList;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarGetValuationListResponse extends BaseResponse {
    private ArrayList<RentCarPriceRule> jjgzjh;
    private String cxztp;
    private String cplxmc;
    private String cxzmc;
    private String csmc;

    public ArrayList<RentCarPriceRule> getJjgzjh() {
        return jjgzjh;
    }

    public void setJjgzjh(ArrayList<RentCarPriceRule> jjgzjh) {
        this.jjgzjh = jjgzjh;
    }

    public String getCxztp() {
        return cxztp;
    }

    public void setCxztp(String cxztp) {
        this.cxztp = cxztp;
    }

    public String getCplxmc() {
        return cplxmc;
    }

    public void setCplxmc(String cplxmc) {
        this.cplxmc = cplxmc;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }
}
