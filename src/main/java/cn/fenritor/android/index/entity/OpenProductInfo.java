/*
 * Serializable holder of one string, cpbh; GetAvailableProductsResponse lists these in its cpjh
 * field.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class OpenProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cpbh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }
}
