/*
 * Reply object with a list of JLDX entries in jljh, a double ljjlje and an int zts.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.JLDX;
import java.util.ArrayList;

public class RewardListResponse extends BaseResponse {

    /**
     * jljh is null until set, while ljjlje and zts default to 0.0 and 0.
     */
    private ArrayList<JLDX> jljh;
    private double ljjlje;
    private int zts;

    public ArrayList<JLDX> getJljh() {
        return jljh;
    }

    public void setJljh(ArrayList<JLDX> jljh) {
        this.jljh = jljh;
    }

    public double getLjjlje() {
        return ljjlje;
    }

    public void setLjjlje(double ljjlje) {
        this.ljjlje = ljjlje;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
