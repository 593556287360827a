/*
 * Carries one cell's date and display text plus flags filled by DataTool: getMonthCells sets
 * currentMonth, selectable, selected and today, getDays sets value and selectable, and
 * formatMonthDataPrice copies the price fields from a PriceData. DayView.setTopLeftShow reads
 * selected, leftTopValue and the price.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.TrafficInfo;

/** One day cell of a calendar or a day wheel: its date, label, state and price. */
public class DayData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;
    /** Text shown for the day: its number in a calendar, a label on a wheel */
    private String value;
    /**
     * These text fields start as "" rather than null, so they can be shown without a null check.
     */
    private String lunar = "";
    private String holiday = "";
    /** Mark at the top right, e.g. 休/班 */
    private String dayType = "";
    /** Label at the top left, e.g. 去程/回程 */
    private String leftTopValue = "";
    /**
     * False for the padding days from neighbouring months at the edges of a grid;
     * formatMonthDataPrice skips those.
     */
    private boolean currentMonth;
    /**
     * Set from the minCal to maxCal range by getMonthCells, narrowed by getSimpleMonthCells, and
     * always true on days from getDays.
     */
    private boolean selectable;
    /**
     * True when the date equals one of the selected calendars; in range modes DayView shows
     * leftTopValue only on these.
     */
    private boolean selected;
    private boolean today;
    /** A specially marked day */
    private boolean dayflag;
    /**
     * Filled from PriceData.xljg; null or blank means the day has no price.
     */
    private String price;
    /**
     * Filled from PriceData.tddh; etjg, kdsl, jtxxjh and qtcpjh below come from the PriceData
     * fields of the same names.
     */
    private String teamNum;
    private String etjg;
    private String kdsl;
    private ArrayList<TrafficInfo> jtxxjh;
    private ArrayList<OtherCombinationProduct> qtcpjh;

    public DayData() {
    }

    /**
     * Used by getDays; the flags stay false apart from what the caller sets afterwards.
     */
    public DayData(Date date, String value) {
        this.date = date;
        this.value = value;
    }

    public DayData(Date date, boolean currentMonth, boolean selectable, boolean selected, boolean today, String value) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.selected = selected;
        this.today = today;
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getLeftTopValue() {
        return leftTopValue;
    }

    public void setLeftTopValue(String leftTopValue) {
        this.leftTopValue = leftTopValue;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isDayflag() {
        return dayflag;
    }

    public void setDayflag(boolean dayflag) {
        this.dayflag = dayflag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Blank counts as no price: " " gives false, while "0" gives true.
     */
    public boolean hasPrice() {
        return price != null && price.trim().length() > 0;
    }

    /** The price as shown under the day, "¥" and the amount, or "" without a price. */
    public String showPriceValue() {
        // For price "128" this gives "¥128".
        return hasPrice() ? "¥" + price : "";
    }

    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getEtjg() {
        return etjg;
    }

    public void setEtjg(String etjg) {
        this.etjg = etjg;
    }

    public String getKdsl() {
        return kdsl;
    }

    public void setKdsl(String kdsl) {
        this.kdsl = kdsl;
    }

    public ArrayList<TrafficInfo> getJtxxjh() {
        return jtxxjh;
    }

    public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
        this.jtxxjh = jtxxjh;
    }

    public ArrayList<OtherCombinationProduct> getQtcpjh() {
        return qtcpjh;
    }

    public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
        this.qtcpjh = qtcpjh;
    }

    /** Shown by wheels. */
    @Override
    public String toString() {
        // May be null when the day was made with the no-argument constructor.
        return value;
    }
}
