/*
 * Response with a string, sjzts, and an ArrayList, jfjh, of PointsDetailsSearch, both null until
 * set; the accessors use ArrayList rather than List, so callers must pass that concrete type.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.member.entity.PointsDetailsSearch;

import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;

public class PointsDetailsSearchResponse extends BaseResponse {
    private String sjzts;
    private ArrayList<PointsDetailsSearch> jfjh;

    public String getSjzts() {
        return sjzts;
    }

    public void setSjzts(String sjzts) {
        this.sjzts = sjzts;
    }

    public ArrayList<PointsDetailsSearch> getJfjh() {
        return jfjh;
    }

    public void setJfjh(ArrayList<PointsDetailsSearch> jfjh) {
        this.jfjh = jfjh;
    }
}
