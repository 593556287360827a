/*
 * Holds one city name together with a chosen flag that callers set and read.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the train-station chooser, with its chosen state.
 */
public class SelectTrainCityinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean check;
    private String city;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * True when no city of the list is chosen (an empty list counts as none chosen).
     */
    public boolean isAllUnChoose(List<SelectTrainCityinfos> list) {
        // Reads only the given list and never this object's own check, and a null list throws
        // NullPointerException. Flags false, true return false on reaching the second.
        for (SelectTrainCityinfos info : list) {
            if (info.isCheck()) {
                return false;
            }
        }
        return true;
    }
}
