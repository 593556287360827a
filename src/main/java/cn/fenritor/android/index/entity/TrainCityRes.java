/*
 * Serializable train city record holding a code, a Chinese name, an English name and two more
 * strings, tst and tsf. changeTo and changeToHot copy the first three fields into a new TrainCity
 * or TrainHotCity. tst and tsf are not carried over.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;

import java.io.Serializable;

public class TrainCityRes implements Serializable{
    /**
     * A fixed serialVersionUID makes Java serialization compare this value instead of one computed
     * from the class structure.
     */
    private static final long serialVersionUID = 1L;
    private String tcd; //三字码
    private String tnm; //中文
    private String ten; //英文
    private String tst;
    private String tsf;

    public String getTcd() {
        return tcd;
    }

    public void setTcd(String tcd) {
        this.tcd = tcd;
    }

    public String getTnm() {
        return tnm;
    }

    public void setTnm(String tnm) {
        this.tnm = tnm;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTst() {
        return tst;
    }

    public void setTst(String tst) {
        this.tst = tst;
    }

    public String getTsf() {
        return tsf;
    }

    public void setTsf(String tsf) {
        this.tsf = tsf;
    }

    /**
     * Each call builds a new TrainCity: tcd goes to setTrainCode, tnm to setTrainName and ten to
     * setTraineName. This record is left unchanged.
     */
    public TrainCity changeTo(){
        TrainCity trainCity=new TrainCity();
        trainCity.setTrainCode(this.tcd);
        trainCity.setTrainName(this.tnm);
        trainCity.setTraineName(this.ten);
        return trainCity;
    }
    /**
     * Uses the same three-field mapping as changeTo, but the target is a TrainHotCity.
     */
    public TrainHotCity changeToHot(){
        TrainHotCity trainCity=new TrainHotCity();
        trainCity.setTrainCode(this.tcd);
        trainCity.setTrainName(this.tnm);
        trainCity.setTraineName(this.ten);
        return trainCity;
    }
}
