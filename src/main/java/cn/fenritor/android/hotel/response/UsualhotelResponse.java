/*
 * Pairs an int total with the csjh list of Usualhotelistinfo on top of BaseResponse. total starts
 * at 0 and is set apart from csjh, so it may differ from csjh.size().
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class UsualhotelResponse extends BaseResponse {
    private int total;
    private List<Usualhotelistinfo> csjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Usualhotelistinfo> getCsjh() {
        return csjh;
    }

    public void setCsjh(List<Usualhotelistinfo> csjh) {
        this.csjh = csjh;
    }
}
