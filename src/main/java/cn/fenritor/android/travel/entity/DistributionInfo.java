package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DistributionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String psf;

    public String getPsf() {
        return psf;
    }
}
