/*
 * Holds one entry's name, secName, newsNum count and int resId. The ints read 0 and the Strings
 * null until their setters run, and nothing links name with secName. Being Serializable, it can be
 * put into an Intent or Bundle.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class ApplyBillEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int newsNum;
    private int resId;
    private String secName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }
}
