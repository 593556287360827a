/*
 * Holds one identity document record: type code, number, validity, nationality, issuing country,
 * name and a selection flag. The issuing-country accessors switch between two fields by reading
 * the application's travel type on every call. Helper methods map the type code to a short code,
 * test one type with a non-blank number, and wrap the type into a GetUsefulCertificateInfo.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 证件对象
 */

public class ZJDX implements Serializable, Cloneable {
    private String zjlx;// 证件类型
    private String zjhm;// 证件号码
    private String zjyxq;// 证件有效期
    private String gjzw;// 国籍
    private String zjqfg;// 证件签发国
    private String zjqfgdh;// 证件签发国代号
    private String zjmc;// 证件名称
    private boolean  isCheck;// 是否选中

    public ZJDX() {
    }

    public ZJDX(String zjlx) {
        this.zjlx = zjlx;
    }

    /**
     * A shallow copy; the fields are immutable Strings and a boolean, so the copy shares nothing
     * mutable.
     */
    @Override
    public ZJDX clone() throws CloneNotSupportedException {
        return (ZJDX) super.clone();
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjyxq() {
        return zjyxq;
    }

    public void setZjyxq(String zjyxq) {
        this.zjyxq = zjyxq;
    }

    public String getGjzw() {
        return gjzw;
    }

    public void setGjzw(String gjzw) {
        this.gjzw = gjzw;
    }

    // B2G 模式下签发国使用代号字段
    public String getZjqfg() {
        // The travel type is checked on each call. A value set while the type is "B2G" lands in
        // zjqfgdh and reads back as null if the type differs at read time.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return zjqfgdh;
        }
        return zjqfg;
    }

    /**
     * Despite the parameter name, the value goes to zjqfgdh only in "B2G" mode and to zjqfg
     * otherwise.
     */
    public void setZjqfg(String zjqfgdh) {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            this.zjqfgdh = zjqfgdh;
        } else {
            this.zjqfg = zjqfgdh;
        }
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * A switch on a null zjlx throws NullPointerException. Codes other than the three cases return
     * "". For example "1003402" gives "PP".
     */
    public String changZJLX() {
        String zjTwo = "";
        switch (zjlx) {
            case "1003401":
                zjTwo = "NI";
                break;
            case "1003402":
                zjTwo = "PP";
                break;
            case "1003410":
                zjTwo = "ID";//其他有效证件
                break;
        }

        return zjTwo;
    }

    /**
     * True only when the type is "1003402" and zjhm is not null, empty or whitespace-only.
     */
    public boolean checkNationalPostCard() {
        if("1003402".equals(zjlx)){
            return StringUtils.isNotBlank(zjhm);
        }else{
            return false;
        }
    }
    /**
     * Returns null when zjlx is blank, so callers must check. Otherwise only the type code is
     * copied.
     */
    public GetUsefulCertificateInfo changToCer(){
        GetUsefulCertificateInfo getUsefulCertificateInfo =null;
        if(StringUtils.isNotBlank(zjlx)){
            getUsefulCertificateInfo =new GetUsefulCertificateInfo();
            getUsefulCertificateInfo.setZjlx(zjlx);
        }
        return getUsefulCertificateInfo;
    }

}
