/*
 * DataTool.formatMonthDataPrice matches date against each day cell as a "yyyy-MM-dd" prefix and
 * copies xljg, tddh, etjg, kdsl, jtxxjh and qtcpjh onto the matching DayData as price, teamNum,
 * etjg, kdsl, jtxxjh and qtcpjh.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.ArrayList;

import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.TrafficInfo;

/** The price of one calendar day ("yyyy-MM-dd"), with the travel team details that go with it. */
public class PriceData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Date of the price, yyyy-MM-dd */
    private String date;
    /** Price shown on the day */
    private String xljg;
    /** Team number */
    private String tddh;
    /** Child price */
    private String etjg;
    /** Places left */
    private String kdsl;
    /**
     * Handed to the DayData as the same list reference; a null here overwrites any list the day
     * already had.
     */
    private ArrayList<TrafficInfo> jtxxjh;
    /**
     * Copied the same way into DayData.qtcpjh by formatMonthDataPrice.
     */
    private ArrayList<OtherCombinationProduct> qtcpjh;

    public String getDate() {
        // A null date never matches any day, so that price is skipped.
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getXljg() {
        // A blank xljg leaves the day with no shown price, since DayData.hasPrice checks the
        // trimmed length.
        return xljg;
    }

    public void setXljg(String xljg) {
        this.xljg = xljg;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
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
}
