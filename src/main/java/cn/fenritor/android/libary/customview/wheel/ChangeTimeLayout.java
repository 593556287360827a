/*
 * Provides a compound view that shows one date string with previous-day and next-day controls and
 * a tappable date area. The two step controls move textContent by one day, but only inside the
 * window from minDate to maxDate. After each move they call the matching DoButton callback with
 * the new date, and then recolour the controls through refreshArrowView. Tapping the date area
 * opens CalendarActivity for a result. The host Activity must pass that result to
 * onActivityResult_2, which stores the chosen date and returns it.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class ChangeTimeLayout extends LinearLayout {
    /**
     * The extra key under which the calendar returns the chosen date.
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";
    /**
     * The request code for the calendar activity. onActivityResult_2 accepts only results with
     * this code.
     */
    public static final int SELECTDATE = 10;
    Context context;
    TextView train_list_pre_day, train_list_last_day, train_list_date_value;
    LinearLayout train_list_date;
    /**
     * The currently shown date string. While it is blank, the step controls do nothing.
     */
    String textContent;
    /**
     * minDate defaults to the current short date string and maxDate to that date shifted by "90";
     * both can be overridden with the setters.
     */
    String minDate;
    String maxDate;
    private DoButton preButton, lastButton;

    /**
     * Builds the view in code with no initial date.
     */
    public ChangeTimeLayout(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    /**
     * Used when inflating from XML. The initial date is read from this view's styleable
     * attributes.
     */
    public ChangeTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChangeTimeLayout);
        // Read before initData, so that initData can display it and set the arrow colours.
        textContent = array.getString(0);
        initData();
    }

    private void initData() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children directly to this view.
        View view = inflater.inflate(R.layout.change_time_layout, this);

        train_list_pre_day = (TextView) view.findViewById(R.id.train_list_pre_day);
        train_list_last_day = (TextView) view.findViewById(R.id.train_list_last_day);
        train_list_date = (LinearLayout) view.findViewById(R.id.train_list_date);
        train_list_date_value = (TextView) view.findViewById(R.id.train_list_date_value);
        minDate = VeDate.getStringDateShort();
        maxDate = VeDate.getNextDay(VeDate.getStringDateShort(), "90");

        // When no initial date was given, the label and arrow colours stay at their layout
        // defaults until setTextContent is called.
        if (StringUtils.isNotBlank(textContent)) {
            setTextContent(textContent);
        }
        train_list_pre_day.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(textContent)) {
                    // Steps back only when the day difference from minDate is not "0", so at
                    // minDate a click changes nothing and fires no callback.
                    if (!"0".equals(VeDate.getTwoDay(textContent, minDate))) {
                        textContent = VeDate.getNextDay(textContent, "-1");
                        SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
                        if (preButton != null) {
                            preButton.execute(textContent);
                        }
                    }
                    // Runs even when the step was blocked, so the arrow colours always match the
                    // current date.
                    refreshArrowView();
                }
            }
        });
        train_list_last_day.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(textContent)) {
                    // Compares day offsets from the current date. The step is allowed only while
                    // the offset to maxDate is greater than the offset to textContent. For
                    // example, with max at 90 and current at 89, 90 <= 89 is false, so it advances
                    // to day 90. At 90, 90 <= 90 blocks it. A non-numeric getTwoDay result makes
                    // parseInt throw NumberFormatException.
                    if (!(Integer.parseInt(VeDate.getTwoDay(maxDate, VeDate.getStringDateShort())) <= Integer.parseInt(VeDate.getTwoDay(textContent, VeDate
                            .getStringDateShort())))) {
                        textContent = VeDate.getNextDay(textContent, "1");
                        SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
                        if (lastButton != null) {
                            lastButton.execute(textContent);
                        }
                    }
                    refreshArrowView();
                }
            }
        });
        train_list_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the current date and both bounds to the calendar. The cast requires the
                // context to be an Activity.
                Intent intent = new Intent(context, CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", textContent);
                bundle.putString("minDate", minDate);
                bundle.putString("maxDate", maxDate);
                bundle.putBoolean("IS_CON_END", true);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, SELECTDATE);
            }
        });

    }

    /**
     * Greys out the previous-day control at minDate and the next-day control at or beyond maxDate,
     * using the same tests as the click handlers. Otherwise both controls are white.
     */
    private void refreshArrowView() {
        if ("0".equals(VeDate.getTwoDay(textContent, minDate))) {
            setDayAfterView(false);
            setDayRightView(true);
        } else if (Integer.parseInt(VeDate.getTwoDay(maxDate, VeDate.getStringDateShort())) <= Integer.parseInt(VeDate.getTwoDay(textContent, VeDate.getStringDateShort()))) {
            setDayAfterView(true);
            setDayRightView(false);
        } else {
            setDayAfterView(true);
            setDayRightView(true);
        }
    }

    /**
     * Colour is the only cue here: the click listeners stay attached, and their own checks do the
     * blocking.
     */
    private void setDayAfterView(boolean canGo) {
        if (canGo) {
            train_list_pre_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            train_list_pre_day.setTextColor(getResources().getColor(R.color.light_grey));
        }
    }

    private void setDayRightView(boolean canRightGo) {
        if (canRightGo) {
            train_list_last_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            train_list_last_day.setTextColor(getResources().getColor(R.color.light_grey));
        }
    }

    /**
     * Replaces the date, updates the label and recolours the arrows. It fires neither callback.
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
        SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
        refreshArrowView();
    }

    /**
     * Called with the new date string after a successful step.
     */
    public interface DoButton {
        public void execute(String textContent);
    }

    public void setPreButton(DoButton preButton) {
        this.preButton = preButton;
    }

    public void setLastButton(DoButton lastButton) {
        this.lastButton = lastButton;
    }

    /**
     * Changing either bound recolours the arrows immediately for the current date.
     */
    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
        refreshArrowView();
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
        refreshArrowView();
    }

    /**
     * Takes the date from the CHOOSE_DATE extra and applies it like setTextContent. It returns
     * that date, or "" when data is null or the request code differs. resultCode is not checked.
     */
    public String onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == SELECTDATE) {
                Bundle b = data.getExtras();
                textContent = b.getString(CHOOSE_DATE);
                SetViewUtils.setView(train_list_date_value, VeDate.getTrainDate(textContent, false));
                refreshArrowView();
                return textContent;
            }
        }
        return "";
    }
}
