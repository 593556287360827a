/*
 * Wraps an fxlb list of CGxdqrfxlbinfo items on top of BaseResponse; it keeps the very list the
 * setter receives and is null until then.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.CGxdqrfxlbinfo;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CGxdqrResponse extends BaseResponse {
    private List<CGxdqrfxlbinfo> fxlb;

    public List<CGxdqrfxlbinfo> getFxlb() {
        return fxlb;
    }

    public void setFxlb(List<CGxdqrfxlbinfo> fxlb) {
        this.fxlb = fxlb;
    }
}
