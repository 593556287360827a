package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ApproverPeopleOrderInfo implements Serializable {
    private String isjjsp;

    public void setIsjjsp(String isjjsp) {
        this.isjjsp = isjjsp;
    }
}
