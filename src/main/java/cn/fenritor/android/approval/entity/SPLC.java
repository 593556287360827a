package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class SPLC implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gzmc;
    private List<SPDX> sprjh;

    public String getGzmc() {
        return gzmc;
    }

    public List<SPDX> getSprjh() {
        return sprjh;
    }
}
