/*
 * Holds the delivery choice for an order: the express company, postage and dates, the nested
 * invoice, and the recipient's address with its province, city and area codes. Every field starts
 * null, or 0 for the postage, and cleanData returns the object to that state so it can be filled
 * again.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.hotel.entity.HotelFpdx;

import java.io.Serializable;

public class CommonDeliveryTypeInfo implements Serializable {
    private String expCompany;
    /**
     * A double, so it is 0 when unset rather than null; cleanData resets it to 0 for the same
     * reason.
     */
    private double postPrice;
    private String deliveryDate;
    private String mergeDate;
    private String canMerge;
    /**
     * Held by reference, so clearing drops the link but leaves the invoice object itself unchanged
     * for anyone else holding it.
     */
    private CommonInvoiceInfo invoiceinfo;
    private String deliveryType;
    private String recipient;
    private String post;
    private String deliveryAddress;
    private String recipPhone;
    private String deliveryTime;
    private String proviceCode;
    private String cityCode;
    private String areaCode;
    private String distrRemark;

    public String getExpCompany() {
        return expCompany;
    }

    public void setExpCompany(String expCompany) {
        this.expCompany = expCompany;
    }

    public double getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(double postPrice) {
        this.postPrice = postPrice;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getMergeDate() {
        return mergeDate;
    }

    public void setMergeDate(String mergeDate) {
        this.mergeDate = mergeDate;
    }

    public String getCanMerge() {
        return canMerge;
    }

    public void setCanMerge(String canMerge) {
        this.canMerge = canMerge;
    }

    public CommonInvoiceInfo getInvoiceinfo() {
        return invoiceinfo;
    }

    public void setInvoiceinfo(CommonInvoiceInfo invoiceinfo) {
        this.invoiceinfo = invoiceinfo;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPost() {
        return post;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getRecipPhone() {
        return recipPhone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDistrRemark() {
        return distrRemark;
    }

    /**
     * Has a setter but no getter, so nothing in this class reads it; cleanData still clears it
     * with the rest.
     */
    private String deliveryDept;

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipPhone(String recipPhone) {
        this.recipPhone = recipPhone;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDeliveryDept(String deliveryDept) {
        this.deliveryDept = deliveryDept;
    }

    /** Forgets everything chosen: invoice, delivery way, address and dates. */
    public void cleanData() {
        // Resets every field, including deliveryDept, so no part of an earlier choice survives
        // into the next one.
        expCompany = null;
        postPrice = 0;
        deliveryDate = null;
        mergeDate = null;
        canMerge = null;
        invoiceinfo = null;
        deliveryType = null;
        recipient = null;
        post = null;
        deliveryAddress = null;
        recipPhone = null;
        deliveryTime = null;
        proviceCode = null;
        cityCode = null;
        areaCode = null;
        distrRemark = null;
        deliveryDept = null;
    }

    /** The invoice object a hotel order carries. */
    public HotelFpdx changeToHotel() {
        return new HotelFpdx();
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDistrRemark(String distrRemark) {
        this.distrRemark = distrRemark;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
