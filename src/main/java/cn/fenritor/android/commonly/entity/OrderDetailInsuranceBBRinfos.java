/*
 * A Serializable group of four String fields with getters only. Nothing in the class assigns them,
 * so each stays null unless it is filled from outside.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OrderDetailInsuranceBBRinfos implements Serializable {
    private String bxjg;
    private String bxfs;
    private String xm;
    private String tbdh;

    public String getBxjg() {
        return bxjg;
    }

    public String getBxfs() {
        return bxfs;
    }

    public String getXm() {
        return xm;
    }

    public String getTbdh() {
        return tbdh;
    }
}
