/*
 * Reply object with a list of CZDX entries in czjh, a string yckye and an int zts.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.CZDX;
import java.util.ArrayList;

public class RechargeRecordResponse extends BaseResponse {

    /**
     * czjh and yckye stay null until set and zts starts at 0, so code reading them must handle
     * null.
     */
    private ArrayList<CZDX> czjh;
    private String yckye;
    private int zts;

    public ArrayList<CZDX> getCzjh() {
        return czjh;
    }

    public void setCzjh(ArrayList<CZDX> czjh) {
        this.czjh = czjh;
    }

    public String getYckye() {
        return yckye;
    }

    public void setYckye(String yckye) {
        this.yckye = yckye;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
