/*
 * Persists one flight search as a row of the flight_search_history table through xUtils
 * annotations. Each @Column field maps to a column of that name, and the getters and setters move
 * values in and out unchanged. The cfcs* and ddcs* fields form two parallel groups of the same
 * five values, and flighttraveltype, cfsj and createdate sit beside them. One boolean,
 * isCleanButton, lives only on the object.
 */
package cn.fenritor.android.flight.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name ties this class to its stored rows; changing it points every read and write at a
 * different table.
 */
@Table(name = "flight_search_history")
public class FlightBtnSearchHistory{
    /**
     * isId = true marks id as the primary key column, so each stored row is identified by this
     * int.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * The cfcs* fields here and the ddcs* fields below carry the same five suffixes; keep the two
     * groups matching when adding or renaming a column.
     */
    @Column(name = "cfcsid")
    private String cfcsid;
    @Column(name = "cfcscode")
    private String cfcscode;
    @Column(name = "cfcsname")
    private String cfcsname;
    @Column(name = "cfcsgngj")
    private String cfcsgngj;
    @Column(name = "cfcsiscitycode")
    private String cfcsiscitycode;
    @Column(name = "ddcsname")
    private String ddcsname;
    @Column(name = "ddcsid")
    private String ddcsid;
    @Column(name = "ddcscode")
    private String ddcscode;
    @Column(name = "ddcsgngj")
    private String ddcsgngj;
    @Column(name = "ddcsiscitycode")
    private String ddcsiscitycode;
    /**
     * Held as a String, so the column stores whatever text the caller sets; no date format is
     * applied or checked here.
     */
    @Column(name = "createdate")
    private String createdate;
    @Column(name = "flighttraveltype")
    private int flighttraveltype;
    @Column(name = "cfsj")
    private String cfsj;

    private boolean isCleanButton;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCfcsid() {
        return cfcsid;
    }

    public void setCfcsid(String cfcsid) {
        this.cfcsid = cfcsid;
    }

    public String getCfcscode() {
        return cfcscode;
    }

    public void setCfcscode(String cfcscode) {
        this.cfcscode = cfcscode;
    }

    public String getCfcsname() {
        return cfcsname;
    }

    public void setCfcsname(String cfcsname) {
        this.cfcsname = cfcsname;
    }

    public String getCfcsgngj() {
        return cfcsgngj;
    }

    public void setCfcsgngj(String cfcsgngj) {
        this.cfcsgngj = cfcsgngj;
    }

    public String getCfcsiscitycode() {
        return cfcsiscitycode;
    }

    public void setCfcsiscitycode(String cfcsiscitycode) {
        this.cfcsiscitycode = cfcsiscitycode;
    }

    public String getDdcsname() {
        return ddcsname;
    }

    public void setDdcsname(String ddcsname) {
        this.ddcsname = ddcsname;
    }

    public String getDdcsid() {
        return ddcsid;
    }

    public void setDdcsid(String ddcsid) {
        this.ddcsid = ddcsid;
    }

    public String getDdcscode() {
        return ddcscode;
    }

    public void setDdcscode(String ddcscode) {
        this.ddcscode = ddcscode;
    }

    public String getDdcsgngj() {
        return ddcsgngj;
    }

    public void setDdcsgngj(String ddcsgngj) {
        this.ddcsgngj = ddcsgngj;
    }

    public String getDdcsiscitycode() {
        return ddcsiscitycode;
    }

    public void setDdcsiscitycode(String ddcsiscitycode) {
        this.ddcsiscitycode = ddcsiscitycode;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getFlighttraveltype() {
        return flighttraveltype;
    }

    public void setFlighttraveltype(int flighttraveltype) {
        this.flighttraveltype = flighttraveltype;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public boolean isCleanButton() {
        return isCleanButton;
    }

    public void setCleanButton(boolean cleanButton) {
        isCleanButton = cleanButton;
    }

}
