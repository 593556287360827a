package cn.fenritor.android.travel.entity;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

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
