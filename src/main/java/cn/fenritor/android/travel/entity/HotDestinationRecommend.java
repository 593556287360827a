package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class HotDestinationRecommend implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rmbh;
    private String rmmc;

    public String getRmbh() {
        return rmbh;
    }

    public String getRmmc() {
        return rmmc;
    }

    public void setRmmc(String rmmc) {
        this.rmmc = rmmc;
    }
}
