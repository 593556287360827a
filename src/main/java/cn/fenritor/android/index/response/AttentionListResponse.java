/*
 * Parsed by MemberCentAttonalOrderListFragment, which reads zts as the point where paging stops
 * and uses gzjh to append or replace its rows.
 */
package cn.fenritor.android.index.response;

import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.GZDX;

/** The followers gained by scanning the member's code (COMM_B2G_attentionList). */
public class AttentionListResponse extends BaseResponse {

    /** Total number of followers */
    private int zts;
    /** Followers of this page */
    private ArrayList<GZDX> gzjh;

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    /**
     * May be null when never set; the fragment passes it to adapter.refreshData without a null
     * check.
     */
    public ArrayList<GZDX> getGzjh() {
        return gzjh;
    }

    public void setGzjh(ArrayList<GZDX> gzjh) {
        this.gzjh = gzjh;
    }
}
