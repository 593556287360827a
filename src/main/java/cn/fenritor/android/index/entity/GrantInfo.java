/*
 * Holds one item made of text fields, a list of GrantRight name and content pairs, and an ischoose
 * flag. The strings and the list start null and the flag starts false.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GrantInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bookingMethod;
    private String bookingUrl;
    private String imgUrl;
    private String phoneNo;
    private ArrayList<GrantRight> rightList;
    private String title;
    /**
     * Primitive boolean, so it is false for a new object and can never be null. Its getter follows
     * the isXxx pattern, which gives the name isIschoose.
     */
    private boolean ischoose;

    public String getBookingMethod() {
        return bookingMethod;
    }

    public void setBookingMethod(String bookingMethod) {
        this.bookingMethod = bookingMethod;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public void setBookingUrl(String bookingUrl) {
        this.bookingUrl = bookingUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public ArrayList<GrantRight> getRightList() {
        // Hands back the stored list itself, so adding or removing through it changes this object.
        // Callers must check for null before iterating.
        return rightList;
    }

    public void setRightList(ArrayList<GrantRight> rightList) {
        this.rightList = rightList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }
}
