/*
 * Wraps the ddsjjh list of ArriveTime entries on top of BaseResponse; the list is null until
 * setDdsjjh runs, so readers must check it before iterating.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class ArriveTimeResponse extends BaseResponse {
    private List<ArriveTime> ddsjjh;

    public List<ArriveTime> getDdsjjh() {
        return ddsjjh;
    }

    public void setDdsjjh(List<ArriveTime> ddsjjh) {
        this.ddsjjh = ddsjjh;
    }
}
