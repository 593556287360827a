/*
 * Callback told which single CityContent was chosen.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public interface CommmonCityChooseInter {
    void choosedCityContent(CityContent node);
}
