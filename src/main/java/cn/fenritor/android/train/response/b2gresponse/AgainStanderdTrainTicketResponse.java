package cn.fenritor.android.train.response.b2gresponse;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AgainStanderdTrainTicketResponse extends BaseResponse {
    private List<Object> wbxxjh;
    private String gkfs;

    public List<Object> getWbxxjh() {
        return wbxxjh;
    }

    public void setWbxxjh(List<Object> wbxxjh) {
        this.wbxxjh = wbxxjh;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
