/*
 * Plain serializable bundle of six text values, set one by one through setters. It has no getters
 * and checks nothing, so the format of the day strings is up to whoever reads them. Being
 * Serializable, it can be put into an Intent or Bundle as a single value.
 */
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

    public void setTitel_value(String titel_value) {
        this.titel_value = titel_value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMindate(String mindate) {
        this.mindate = mindate;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
