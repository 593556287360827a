/*
 * A search-history row that xUtils' database layer maps to table rentcar_search_history. Each
 * @Column field maps to the named column, and id is the primary key through isId = true. jl
 * carries no @Column, so it is never stored and holds 0.0 on any instance read back from the
 * table. changePoi turns the stored place into a HotelPoi, and formatShow writes a caller-supplied
 * string into a TextView with every match of a search key coloured. Neither method touches the
 * database or changes this object's fields.
 */
package cn.fenritor.android.rentcar.entity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.fenritor.android.hotel.entity.HotelPoi;
import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import org.apache.commons.lang.StringUtils;

@Table(name = "rentcar_search_history")
public class RentCarSearchHistory implements Serializable {
    @Column(name = "lon")
    private String lon;
    @Column(name = "lat")
    private String lat;
    @Column(name = "name")
    private String name;
    @Column(name = "bdjd")
    private String bdjd;
    @Column(name = "bdwd")
    private String bdwd;
    @Column(name = "csbh")
    private String csbh;
    @Column(name = "csmc")
    private String csmc;
    @Column(name = "qybm")
    private String qybm;
    @Column(name = "qymc")
    private String qymc;
    @Column(name = "dz")
    private String dz;
    /**
     * A primitive int, so it is 0 rather than null until set.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "model")
    private String model;
    /**
     * Kept only in memory; code that needs it after loading rows must set it again.
     */
    private double jl;
    @Column(name = "isSave")
    private String isSave;
    @Column(name = "createDate")
    private String createDate;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getQybm() {
        return qybm;
    }

    public void setQybm(String qybm) {
        this.qybm = qybm;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getJl() {
        return jl;
    }

    public void setJl(double jl) {
        this.jl = jl;
    }

    public String getIsSave() {
        return isSave;
    }

    public void setIsSave(String isSave) {
        this.isSave = isSave;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /** The address as a search place (HotelPoi), the inverse of HotelPoi.changeToCommonAddress. */
    public HotelPoi changePoi() {
        // Builds a new HotelPoi on every call, copying ten persisted fields: name goes to pnm and
        // csmc to cnm, the rest to same-named setters. id, model, jl, isSave and createDate are
        // not carried over.
        HotelPoi poi = new HotelPoi();
        poi.setLon(lon);
        poi.setLat(lat);
        poi.setPnm(name);
        poi.setBdjd(bdjd);
        poi.setBdwd(bdwd);
        poi.setCsbh(csbh);
        poi.setCnm(csmc);
        poi.setQybm(qybm);
        poi.setQymc(qymc);
        poi.setDz(dz);
        return poi;
    }

    /**
     * Shows text in the view with every occurrence of key in the given colour (search results
     * highlight what was typed).
     */
    public void formatShow(String text, TextView view, String key, int color) {
        // A null view makes the whole call a no-op.
        if (view == null) {
            return;
        }
        // Null text is shown as an empty string, since SpannableString needs a non-null source.
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        // A null or empty key skips highlighting. An empty key would match at every position with
        // a step of zero characters, and the loop would never end.
        if (StringUtils.isNotEmpty(key)) {
            // Matching is case-sensitive and non-overlapping, because each search resumes at the
            // end of the previous match. With text "aaa" and key "aa", the first match is at 0 and
            // the next search from 2 returns -1, so only characters 0 to 2 are coloured.
            for (int i = text.indexOf(key); i != -1; i = text.indexOf(key, i + key.length())) {
                // Each match gets its own ForegroundColorSpan, because setting one span object
                // again only moves it. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from extending to
                // text later inserted at either edge.
                span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }
}
