/*
 * Response with two lists of different entity types: TravelKeywordCitySeperateinfos in mddfljh and
 * TravelKeywordHotSeperateinfos in rmflList. Their naming styles differ, and each has only a
 * getter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;

import java.util.List;

public class TravelKeywordNewSearchResponse extends BaseResponse {

    private List<TravelKeywordCitySeperateinfos> mddfljh;
    private List<TravelKeywordHotSeperateinfos> rmflList;

    public List<TravelKeywordCitySeperateinfos> getMddfljh() {
        return mddfljh;
    }

    public List<TravelKeywordHotSeperateinfos> getRmflList() {
        return rmflList;
    }
}
