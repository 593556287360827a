/*
 * Callback that hands a fresh list of CityContent to whatever shows it.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import java.util.List;

public interface CityListCallBack {
    void refreshView(List<CityContent> stationinfos);
}
