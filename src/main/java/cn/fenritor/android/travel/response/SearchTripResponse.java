/*
 * Response with two separate lists: ScenicSpot entries in jqjh and Search entries in lxjh. Each is
 * exposed through a getter only, and either is null if never filled.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ScenicSpot;
import cn.fenritor.android.travel.entity.Search;

import java.util.ArrayList;

public class SearchTripResponse extends BaseResponse {

    private ArrayList<ScenicSpot> jqjh;
    private ArrayList<Search> lxjh;

    public ArrayList<ScenicSpot> getJqjh() {
        return jqjh;
    }

    public ArrayList<Search> getLxjh() {
        return lxjh;
    }
}
