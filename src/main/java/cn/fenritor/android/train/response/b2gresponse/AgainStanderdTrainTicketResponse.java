/*
 * Response bean adding to BaseResponse a wbxxjh list of AgainStanderd entries and a gkfs string.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AgainStanderdTrainTicketResponse extends BaseResponse {
    /**
     * The getter hands out the stored list itself, so a caller's changes show through; it is null
     * until set.
     */
    private List<AgainStanderd> wbxxjh;
    private String gkfs;

    public List<AgainStanderd> getWbxxjh() {
        return wbxxjh;
    }

    public void setWbxxjh(List<AgainStanderd> wbxxjh) {
        this.wbxxjh = wbxxjh;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
