package cn.fenritor.android.commonly.utils;

import java.io.Serializable;

/**
 * What a calendar screen is opened with: title, chosen day, earliest and latest days, and where
 * it was opened from.
 */
public class CalendarAtt implements Serializable {
    private String titel_value;
    private String date;
    private String from;
    private String mindate;
    private String maxdate;
    private String obj;

    public String getTitel_value() {
        return titel_value;
    }

    public void setTitel_value(String titel_value) {
        this.titel_value = titel_value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMindate() {
        return mindate;
    }

    public void setMindate(String mindate) {
        this.mindate = mindate;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
