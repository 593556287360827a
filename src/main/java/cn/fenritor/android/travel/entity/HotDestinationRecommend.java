/*
 * Declares nothing but its own serialVersionUID; all fields and accessors come from
 * TravelKeywordHotCityinfos.
 */
package cn.fenritor.android.travel.entity;

/**
 * A recommended destination (热门目的地推荐): the same number (rmbh), name (rmmc) and chosen state
 * as the hot cities of the keyword search, under the name the destination screens use.
 */
public class HotDestinationRecommend extends TravelKeywordHotCityinfos {
    private static final long serialVersionUID = 1L;
}
