/*
 * Serializable bean that carries an order's prices, contact details and class code as plain
 * strings. Each setter stores its argument as given and each getter returns it, with no parsing,
 * trimming or validation. orderSource starts as "asmsapp" and has no getter or setter here, so
 * code in this class never changes it.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    /**
     * All amounts are strings, so a caller must parse them before doing any arithmetic; a null or
     * blank value stays unparsed.
     */
    private String orderPrice;
    private String orderServicePrice;
    /**
     * This is the only field with an initial value; it is still included when the object is
     * serialized.
     */
    private String orderSource = "asmsapp";
    private String orderClassCode;
    private String contactName;
    private String contactTel;
    private String salePrice;
    private String receivables;


    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderServicePrice() {
        return orderServicePrice;
    }

    public void setOrderServicePrice(String orderServicePrice) {
        this.orderServicePrice = orderServicePrice;
    }

    public String getOrderClassCode() {
        return orderClassCode;
    }

    public void setOrderClassCode(String orderClassCode) {
        this.orderClassCode = orderClassCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getReceivables() {
        return receivables;
    }

    public void setReceivables(String receivables) {
        this.receivables = receivables;
    }


}
