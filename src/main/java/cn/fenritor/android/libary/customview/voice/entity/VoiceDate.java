/*
 * Carries one date from a speech-understanding result as plain strings: the normalised date, the
 * words it came from, and a type.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/** A date slot of an understood sentence. */
public class VoiceDate implements Serializable {

    private static final long serialVersionUID = 1L;

    /** yyyy-MM-dd */
    private String date;
    /** The words it was said in, e.g. 明天 */
    private String dateOrig;
    /**
     * Stored exactly as received; no value is checked here.
     */
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateOrig() {
        return dateOrig;
    }

    public void setDateOrig(String dateOrig) {
        this.dateOrig = dateOrig;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
