/*
 * Serializable wrapper around a single productName string, which is null until set.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
