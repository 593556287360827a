package cn.fenritor.android.rentcar.response;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class DynamicQuickSearchResponse extends BaseResponse {
    private List<DynamicQuickBen> hbjh;

    public List<DynamicQuickBen> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<DynamicQuickBen> hbjh) {
        this.hbjh = hbjh;
    }
}
