/*
 * Builds a bottom picker in code, made of a button bar and five WheelView columns, then hides the
 * columns its Type does not use. Every wheel holds zero-padded strings, so values follow from
 * indexes: year = startYear + index, month and day = index + 1, hour and minute = index. Settling
 * the year or month wheel rebuilds the day wheel for that month's length. Confirming reads the
 * shown string of all five wheels, hidden ones included, and hands them to the listener. Any
 * button then dismisses the picker.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import cn.fenritor.android.libary.customview.wheel.adapter.ArrayWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;

/**
 * A bottom picker of a date and/or time on wheels (year, month, day, hour, minute as the type asks);
 * confirming hands the two-digit values to the {@link OnTimeSelectListener}.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String year, String month, String date, String hour, String min);
    }

    private final Type type;
    private final TextView tvTitle;
    private final TextView btnSubmit;
    private final TextView btnCancel;
    private final TextView btnClose;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMins;
    private int startYear = 1900;
    private int endYear = 2100;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        // A null type falls back to ALL, which shows every wheel.
        this.type = type == null ? Type.ALL : type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        // 12dp converted to pixels for the screen density; for example, density 3 gives 36px of
        // padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        btnCancel = barText(context, "取消", pad);
        tvTitle = barText(context, "", pad);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        btnClose = barText(context, "×", pad);
        btnClose.setVisibility(View.GONE);
        btnSubmit = barText(context, "确定", pad);
        bar.addView(btnCancel);
        // Zero width with weight 1 lets the title take all the space left between the buttons.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnClose);
        bar.addView(btnSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        wvYear = wheel(context, wheels);
        wvMonth = wheel(context, wheels);
        wvDay = wheel(context, wheels);
        wvHours = wheel(context, wheels);
        wvMins = wheel(context, wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(root);
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        wvYear.setLabel("年");
        wvMonth.setLabel("月");
        wvDay.setLabel("日");
        wvHours.setLabel("时");
        wvMins.setLabel("分");
        // Year is hidden for HOURS_MINS and MONTH_DAY_HOUR_MIN. Month is hidden for HOURS_MINS and
        // YEAR, and day also for YEAR_MONTH. Hour and minute show only for ALL, HOURS_MINS and
        // MONTH_DAY_HOUR_MIN. Hidden wheels still hold values.
        wvYear.setVisibility(this.type == Type.HOURS_MINS || this.type == Type.MONTH_DAY_HOUR_MIN ? View.GONE : View.VISIBLE);
        wvMonth.setVisibility(this.type == Type.HOURS_MINS || this.type == Type.YEAR ? View.GONE : View.VISIBLE);
        wvDay.setVisibility(this.type == Type.HOURS_MINS || this.type == Type.YEAR || this.type == Type.YEAR_MONTH
                ? View.GONE : View.VISIBLE);
        boolean time = this.type == Type.ALL || this.type == Type.HOURS_MINS || this.type == Type.MONTH_DAY_HOUR_MIN;
        wvHours.setVisibility(time ? View.VISIBLE : View.GONE);
        wvMins.setVisibility(time ? View.VISIBLE : View.GONE);
        // A new year or month can change the number of days (for example January to February), so
        // the day wheel is rebuilt after either one settles.
        OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        };
        wvYear.setOnItemSelectedListener(dayUpdater);
        wvMonth.setOnItemSelectedListener(dayUpdater);
        // Starts on the current moment, which also gives every wheel its adapter; the other
        // methods rely on those adapters being present.
        setTime(new Date());
    }

    private static TextView barText(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xff057dff);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout parent) {
        WheelView view = new WheelView(context);
        parent.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /**
     * Inclusive range, padded to two digits: numbers(1, 3) gives 01, 02, 03, and numbers(1900,
     * 1901) stays 1900, 1901.
     */
    private static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /** Years offered run from startYear to endYear. */
    public void setRange(int startYear, int endYear) {
        // The two bounds may be passed in either order. setTime then rebuilds the wheels for the
        // new range from the moment getTime now reports.
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTime());
        setTime(calendar.getTime());
    }

    /** Turns the wheels to the given moment (the current one when null). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Pulls the year into range before turning it into an index. For example, with range
        // 2000–2010, the year 2024 selects 2010, which is index 10.
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        wvYear.setAdapter(new ArrayWheelAdapter<String>(numbers(startYear, endYear)));
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setAdapter(new ArrayWheelAdapter<String>(numbers(1, 12)));
        // Calendar months start at 0, which matches the wheel index of items 01 to 12.
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day items must be rebuilt for the new year and month before the day index is set;
        // otherwise the index would be checked against the previous month's item count.
        refreshDays();
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wvHours.setAdapter(new ArrayWheelAdapter<String>(numbers(0, 23)));
        wvHours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wvMins.setAdapter(new ArrayWheelAdapter<String>(numbers(0, 59)));
        wvMins.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the time fields so that only the shown year and month, on day 1, decide
        // the month's length.
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getCurrentItem();
        wvDay.setAdapter(new ArrayWheelAdapter<String>(numbers(1, max)));
        // Keeps the chosen day if the month has it, otherwise moves to the month's last day. For
        // example, index 30 (day 31) becomes index 27 in a 28-day February.
        wvDay.setCurrentItem(Math.min(day, max - 1));
    }

    /** The moment the wheels show. */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Rebuilds the moment from the wheel indexes in the default time zone, with seconds and
        // milliseconds at zero; hidden wheels still add their values.
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                wvHours.getCurrentItem(), wvMins.getCurrentItem());
        return calendar.getTime();
    }

    /**
     * Cyclic wheels wrap from the last item to the first when scrolled, and the other way round.
     */
    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Shows a close mark beside the confirm button. */
    public void showCloseIcon() {
        btnClose.setVisibility(View.VISIBLE);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Only confirm reports a value, passed as the zero-padded items, for example "2024", "03",
        // "07".
        if (v == btnSubmit && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(item(wvYear), item(wvMonth), item(wvDay), item(wvHours), item(wvMins));
        }
        // Cancel, close and confirm all dismiss the picker.
        dismiss();
    }

    private static String item(WheelView wheel) {
        // An index outside the adapter gives the empty string, because these wheels use
        // ArrayWheelAdapter.
        return String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }
}
