/*
 * Groups RecentCarAirportandTrainStationinfo items under a firstLetter heading. The child list is
 * stored and returned as given and may be null, and nothing here checks that the children share
 * the letter.
 */
package cn.fenritor.android.rentcar.entity;

import java.util.List;

import java.io.Serializable;

public class RecentCarAirportandTrainStationGroupinfo implements Serializable {
    private String firstLetter;
    private List<RecentCarAirportandTrainStationinfo> childinfos;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<RecentCarAirportandTrainStationinfo> getChildinfos() {
        return childinfos;
    }

    public void setChildinfos(List<RecentCarAirportandTrainStationinfo> childinfos) {
        this.childinfos = childinfos;
    }
}
