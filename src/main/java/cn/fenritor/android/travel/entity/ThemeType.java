/*
 * Serializable group of two string values and a list of HotTheme entries. getZtjh returns the
 * stored list itself, so a caller that changes it changes this object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeType implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<HotTheme> ztjh;
    private String ztlxbh;
    private String ztlxmc;

    public ArrayList<HotTheme> getZtjh() {
        return ztjh;
    }

    public String getZtlxbh() {
        return ztlxbh;
    }

    public String getZtlxmc() {
        return ztlxmc;
    }
}
