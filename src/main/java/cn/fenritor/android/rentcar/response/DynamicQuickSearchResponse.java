/*
 * Holds the hbjh list of DynamicQuickBen entries; the getter hands back the stored list itself, so
 * changes made through it show up here.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.DynamicQuickBen;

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
