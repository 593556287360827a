// Stand-in for cn.qqtheme.framework's DatePicker (not served): a small replacement over
// android.app.DatePickerDialog that hands back the picked date as zero-padded year, month, day.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        /** year is four digits, month (1-12) and day two digits, e.g. "2020", "05", "08". */
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Calendar selected = Calendar.getInstance();
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /** The first day that may be picked (month 1-12). */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = day(year, month, day);
    }

    /** The last day that may be picked (month 1-12). */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = day(year, month, day);
    }

    /** The day shown first (month 1-12). */
    public void setSelectedItem(int year, int month, int day) {
        selected = day(year, month, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (listener instanceof OnYearMonthDayPickListener) {
                    ((OnYearMonthDayPickListener) listener).onDatePicked(String.format(Locale.US, "%04d", year),
                            String.format(Locale.US, "%02d", month + 1), String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (rangeStart != null) {
            dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        }
        if (rangeEnd != null) {
            dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        }
        dialog.show();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }
}
