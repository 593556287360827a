/*
 * Holds a serializable hotel record whose main job, besides plain accessors, is changeTo, which
 * copies it into a HotelCity. That conversion takes the province and city from hsf and hcs rather
 * than from provincename and prefecturelevelcity. It passes domeflag on as gngj. If hsf is empty,
 * country becomes the province name.
 */
package cn.fenritor.android.hotel.bean;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.HotelCity;

import java.io.Serializable;

public class HotelBean implements Serializable {
    private String hotelid;
    private String hotelname;
    private String hotelename;
    private String shotename;
    private String provincename;
    private String domeflag;
    private String prefecturelevelcity;
    private String sycp;

    /**
     * changeTo uses these two fields for the HotelCity province and city, not provincename and
     * prefecturelevelcity.
     */
    private String hcs;
    private String hsf;

    public String getShotename() {
        return shotename;
    }

    public void setShotename(String shotename) {
        this.shotename = shotename;
    }

    public String getHcs() {
        return hcs;
    }

    public void setHcs(String hcs) {
        this.hcs = hcs;
    }

    public String getHsf() {
        return hsf;
    }

    public void setHsf(String hsf) {
        this.hsf = hsf;
    }

    public String getHotelid() {
        return hotelid;
    }

    public void setHotelid(String hotelid) {
        this.hotelid = hotelid;
    }

    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getHotelename() {
        return hotelename;
    }

    public void setHotelename(String hotelename) {
        this.hotelename = hotelename;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getDomeflag() {
        return domeflag;
    }

    public void setDomeflag(String domeflag) {
        this.domeflag = domeflag;
    }

    public String getPrefecturelevelcity() {
        return prefecturelevelcity;
    }

    public void setPrefecturelevelcity(String prefecturelevelcity) {
        this.prefecturelevelcity = prefecturelevelcity;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    /**
     * Within this class, country is read only as the province fallback in changeTo.
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    //综合处理city模型
    public HotelCity changeTo() {
        // Each call builds a new HotelCity, so changing the result does not affect this bean.
        HotelCity city = new HotelCity();
        city.setHotelId(hotelid);
        city.setHotelName(hotelname);
        city.setHoteleName(hotelename);
        city.setShoteName(shotename);

        //省份名称处理，有省份按省份，无省份按国家
        city.setProvinceName(hsf);
        // The city comes from hcs even when prefecturelevelcity is set.
        city.setPrefecturelevelCity(hcs);
        city.setSycp(sycp);

        // domeflag is copied across unchanged as the gngj value.
        city.setGngj(domeflag);
        // TextUtils.isEmpty is true for both null and a zero-length hsf, and either overwrites the
        // province set above with country. For example, a null hsf with country "Japan" gives the
        // province "Japan". If country is also null, the province ends up null.
        if (TextUtils.isEmpty(hsf)) {
            city.setProvinceName(country);
        }
        return city;
    }
}
