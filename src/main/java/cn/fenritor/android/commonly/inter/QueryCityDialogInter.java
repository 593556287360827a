/*
 * Callback told which CityContent was picked in a city dialog.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public interface QueryCityDialogInter {
    void ChooseCityContent(CityContent cityContent);
}
