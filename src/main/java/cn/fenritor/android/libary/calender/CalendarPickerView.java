/*
 * Builds one MonthData per month from minCal's month through maxCal's month, fills each with week
 * rows from DataTool.getMonthCells, and hands the list to a MonthAdapter set on this ListView. The
 * adapter is created only in init_data, so refreshPrice does nothing until init_data has run.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A list of calendar months from a first to a last date, in which one day or a range is chosen. */
public class CalendarPickerView extends ListView {

    /** Told of the chosen day(s). */
    public interface CallBackDate {
        /** One day chosen; month is one-based. */
        void exceut(String year, String month, String day, String price, DayData dayData);

        /** A range chosen: its two days. */
        void exceut(ArrayList<DayData> dates);

        void refreshTopView(String title);
    }

    private MonthAdapter adapter;

    public CalendarPickerView(Context context) {
        super(context);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the months from minCal to maxCal with the selected days chosen; one selected day means a
     * single choice, two a range (model 5, 6, 7 name its ends).
     */
    public void init_data(String unitChecekName, boolean isConEnd, Calendar minCal, Calendar maxCal,
                          ArrayList<Calendar> selected, int model, CallBackDate callBackDate) {
        List<MonthData> months = new ArrayList<MonthData>();
        Calendar cal = Calendar.getInstance();
        // minCal and maxCal must not be null; cal is a separate Calendar, so minCal itself is not
        // moved.
        cal.setTime(minCal.getTime());
        // Day 1 keeps each MonthData's date at the start of its month, whatever day minCal falls
        // on.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int selection = 0;
        // Months are compared by year, then by month, so maxCal's own month is included: minCal in
        // mid-March and maxCal in May give March, April and May.
        while (cal.get(Calendar.YEAR) < maxCal.get(Calendar.YEAR)
                || (cal.get(Calendar.YEAR) == maxCal.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) <= maxCal.get(Calendar.MONTH))) {
            MonthData month = new MonthData(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), cal.getTime());
            month.setListweek(DataTool.getMonthCells(month, minCal, maxCal, selected));
            // The list opens on the month holding the first selected day; if none is given or it
            // lies outside the range, selection stays 0, the first month.
            if (selected != null && !selected.isEmpty() && selected.get(0) != null
                    && selected.get(0).get(Calendar.YEAR) == month.getYear()
                    && selected.get(0).get(Calendar.MONTH) == month.getMonth()) {
                selection = months.size();
            }
            months.add(month);
            cal.add(Calendar.MONTH, 1);
        }
        adapter = new MonthAdapter(unitChecekName, getContext(), months, callBackDate, model);
        setAdapter(adapter);
        setSelection(selection);
    }

    public void refreshPrice(ArrayList<PriceData> priceDataList) {
        if (adapter != null) {
            adapter.refreshPrice(priceDataList);
        }
    }
}
