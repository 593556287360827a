/*
 * A serializable holder for a HashMap of TrainCity entries keyed by string. Its getter and setter
 * share the map itself, so changes made through either are seen by both.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.HashMap;

public class TrainCityMapRes implements Serializable {
    private HashMap<String, TrainCity> acdmap;

    public HashMap<String, TrainCity> getAcdmap() {
        return acdmap;
    }

    public void setAcdmap(HashMap<String, TrainCity> acdmap) {
        this.acdmap = acdmap;
    }
}
