package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class PointsDetailsSearchRequest extends BaseRequest {
    private String jfxflx;

    public String getJfxflx() {
        return jfxflx;
    }

    public void setJfxflx(String jfxflx) {
        this.jfxflx = jfxflx;
    }
}
