/*
 * Holds the DayData entries of one calendar row. Both the constructor and the setter keep the
 * caller's list object itself, so later edits to that list show here. The no-argument constructor
 * starts with an empty ArrayList.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The seven days of one calendar row. */
public class WeekData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<DayData> weekList = new ArrayList<DayData>();

    public WeekData() {
    }

    public WeekData(List<DayData> weekList) {
        this.weekList = weekList;
    }

    public List<DayData> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<DayData> weekList) {
        this.weekList = weekList;
    }
}
