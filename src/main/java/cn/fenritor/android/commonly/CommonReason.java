/*
 * Holds one reason entry as three Strings, yybh, yylx and yysm, each with a getter and setter,
 * plus an ischeck flag. The flag starts false and is read through ischeck() rather than through a
 * get or is prefix.
 */
package cn.fenritor.android.commonly;

import java.io.Serializable;

public class CommonReason implements Serializable {
    private String yybh;
    private String yylx;
    private String yysm;
    private boolean ischeck;

    public String getYybh() {
        return yybh;
    }

    public void setYybh(String yybh) {
        this.yybh = yybh;
    }

    public String getYylx() {
        return yylx;
    }

    public void setYylx(String yylx) {
        this.yylx = yylx;
    }

    public String getYysm() {
        return yysm;
    }

    public void setYysm(String yysm) {
        this.yysm = yysm;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean ischeck() {
        return ischeck;
    }
}
