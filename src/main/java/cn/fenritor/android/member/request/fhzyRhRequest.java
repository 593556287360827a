/*
 * Request that adds ten strings to BaseRequest: two pairs of last and first names, a single name,
 * zjhm and zjlx, a phone number and two codes, each with plain accessors.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class fhzyRhRequest extends BaseRequest {

    /**
     * The accessors for lastName and firstName come at the end of the class, after the other
     * fields' accessors.
     */
    private String lastName;
    private String firstName;
    /**
     * cLastName and cFirstName keep their lowercase c in their accessors, getcLastName,
     * setcLastName and the matching cFirstName pair, and callers must use those exact names.
     */
    private String cLastName;
    private String cFirstName;
    /**
     * name is a separate field; nothing here builds it from the name pairs.
     */
    private String name;
    private String zjhm;
    private String phoneNum;
    /**
     * checkCode and yzmCode are distinct fields, each set on its own and never copied into the
     * other.
     */
    private String checkCode;
    private String yzmCode;
    private String zjlx;

    public String getcLastName() {
        return cLastName;
    }

    public void setcLastName(String cLastName) {
        this.cLastName = cLastName;
    }

    public String getcFirstName() {
        return cFirstName;
    }

    public void setcFirstName(String cFirstName) {
        this.cFirstName = cFirstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getYzmCode() {
        return yzmCode;
    }

    public void setYzmCode(String yzmCode) {
        this.yzmCode = yzmCode;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
