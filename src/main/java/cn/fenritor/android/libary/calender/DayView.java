/*
 * Builds its four text views in code, with no layout resource: a centred vertical pair of day text
 * and a smaller line under it, plus small top-left and top-right labels. Call order matters:
 * setSelectShow moves whatever the top-left label holds at that moment into the line under the
 * day, so it must come after setTopLeftShow to carry the range label. setDefaultBg clears the
 * marks when a cell returns to normal.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang.StringUtils;

/**
 * One day cell: the day (or holiday) in the middle, a line under it (lunar date, price or a label),
 * and small marks at the top left and top right.
 */
public class DayView extends FrameLayout {

    private static final int SELECTED_BG = 0xff057dff;

    private final TextView dayTv;
    private final TextView subTv;
    private final TextView topLeftTv;
    private final TextView topRightTv;

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp in pixels; at density 3 this is 6 px at the sides and 18 px at top and bottom.
        int pad = (int) (2 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad * 3, pad, pad * 3);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        dayTv = new TextView(context);
        dayTv.setTextSize(15);
        dayTv.setGravity(Gravity.CENTER);
        subTv = new TextView(context);
        subTv.setTextSize(10);
        subTv.setGravity(Gravity.CENTER);
        subTv.setSingleLine(true);
        center.addView(dayTv);
        center.addView(subTv);
        // Only the centre block fills the width; the two corner labels sit over it at the top
        // corners.
        addView(center, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        topLeftTv = new TextView(context);
        topLeftTv.setTextSize(9);
        addView(topLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));
        topRightTv = new TextView(context);
        topRightTv.setTextSize(9);
        topRightTv.setTextColor(Color.RED);
        addView(topRightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    /** The day and the line under it (lunar date, or price in price modes). */
    public void setText(String value, String lunar, int model) {
        dayTv.setText(value);
        subTv.setText(lunar == null ? "" : lunar);
        // Clears the top-left label, so setTopLeftShow decides it afresh.
        topLeftTv.setText("");
    }

    public void setText(String value, String sub) {
        dayTv.setText(value);
        subTv.setText(sub == null ? "" : sub);
    }

    /** Colours of the day and of the line under it; 0 keeps the line's colour. */
    public void setTextColor(int dayColor, int subColor) {
        dayTv.setTextColor(dayColor);
        if (subColor != 0) {
            subTv.setTextColor(subColor);
        }
    }

    public void setTopRightShow(String dayType) {
        topRightTv.setText(dayType == null ? "" : dayType);
    }

    /** In range modes (5, 6, 7) shows the day's start/end label, otherwise its price. */
    public void setTopLeftShow(int model, DayData day) {
        if (model == 5 || model == 6 || model == 7) {
            // Unselected days get an empty label even when leftTopValue is set.
            topLeftTv.setText(day.isSelected() ? day.getLeftTopValue() : "");
        } else {
            topLeftTv.setText("");
            // The price replaces the lunar line; without a price, that line is left as setText set
            // it.
            if (day.hasPrice()) {
                subTv.setText(day.showPriceValue());
            }
        }
    }

    /** Marks the cell as chosen. */
    public void setSelectShow() {
        setBackgroundColor(SELECTED_BG);
        dayTv.setTextColor(Color.WHITE);
        subTv.setTextColor(Color.WHITE);
        topLeftTv.setTextColor(Color.WHITE);
        // In range modes the label set by setTopLeftShow ends up under the day instead of in the
        // corner.
        if (StringUtils.isNotBlank(topLeftTv.getText().toString())) {
            subTv.setText(topLeftTv.getText());
            topLeftTv.setText("");
        }
    }

    /** A label under the chosen day, e.g. the unit being chosen. */
    public void setRdayTv(String text) {
        subTv.setText(text);
    }

    /**
     * Text colours are not reset here, so setTextColor must follow to undo the white text from
     * setSelectShow.
     */
    public void setDefaultBg() {
        setBackgroundColor(Color.TRANSPARENT);
        topLeftTv.setText("");
        topRightTv.setText("");
    }

    public void setDayBg(int resId) {
        // A background resource replaces the colour set by setSelectShow or setDefaultBg.
        setBackgroundResource(resId);
    }
}
