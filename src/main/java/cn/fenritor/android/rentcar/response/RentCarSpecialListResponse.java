/*
 * Holds the cxjh list of RentCarSpecialModelInfo entries and an xcsm string on top of
 * BaseResponse. cxjh is typed as ArrayList, so its setter takes only that class; both values are
 * null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarSpecialListResponse extends BaseResponse {
    private ArrayList<RentCarSpecialModelInfo> cxjh;
    private String xcsm;

    public ArrayList<RentCarSpecialModelInfo> getCxjh() {
        return cxjh;
    }

    public void setCxjh(ArrayList<RentCarSpecialModelInfo> cxjh) {
        this.cxjh = cxjh;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }
}
