/*
 * Holds one place record for serialization and converts it into the hotel and car-rental types. It
 * has two groups of string fields: one for a station exit and an airport terminal, with
 * coordinates and ids, and one general group with coordinates in three sets, landmark name,
 * address, type, and codes and names for city, district, province and enterprise. changeTo and
 * changeToRent each copy a subset of the general group into a new target object. copyDzdx copies
 * every field onto a given or new instance. clone makes a field-by-field shallow copy.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;

import java.io.Serializable;

/**
 * 地址对象
 */

public class Dzdx implements Serializable, Cloneable {
    /**
     * The station-exit and airport fields are read by neither converter; only copyDzdx and clone
     * carry them over.
     */
    private String czgdjd;//出站高德经度
    private String czgdwd;//出站高德纬度
    private String czjd;//出站百度经度
    private String czwd;//出站百度纬度
    private String czzdid;//出站站点id
    private String jcckdh;//机场航站楼代号
    private String jcckmc;//机场航站楼名称
    private String jcgdjd;//高德机场经度
    private String jcgdwd;//高德机场纬度
    private String jcjd;//百度机场经度
    private String jcwd;//百度机场纬度
    private String jczdid;//机场站点id

    /**
     * Both converters pass lon/lat to the target's setBdjd/setBdwd, while gdlon/gdlat become the
     * target's plain lon/lat.
     */
    private String lon;// 经度
    private String lat;// 纬度
    private String gdlat;//高德纬度
    private String gdlon;//高德经度
    /**
     * gglon/gglat and the terminal, exit, final-station, district and province fields below are
     * dropped by both converters, so they survive only through copyDzdx or clone.
     */
    private String gglon;//谷歌经度
    private String gglat;//谷歌纬度
    private String dbm;// 地标名
    private String dz;// 地址
    private String dzlx;// 类型
    private String csbh;//城市编号
    private String csmc;// 城市名称
    private String jcbm;// 航站楼编号
    private String jcmc;// 航站楼名
    private String czbm;// 出站口编号
    private String czmc;// 出站口名
    private String zzbm;// 终站编号
    private String zzmc;// 终站名
    private String pmc;// 区县名称
    private String pbm;// 区县编码
    private String smc;// 省名称
    private String sbm;// 省编码
    private String qybm;// 企业代码
    private String qymc;// 企业名称

    /**
     * Every field starts null, and a converter run on a fresh instance yields a target whose
     * mapped fields are null.
     */
    public Dzdx() {
    }

    public String getCzgdjd() {
        return czgdjd;
    }

    public void setCzgdjd(String czgdjd) {
        this.czgdjd = czgdjd;
    }

    public String getCzgdwd() {
        return czgdwd;
    }

    public void setCzgdwd(String czgdwd) {
        this.czgdwd = czgdwd;
    }

    public String getCzjd() {
        return czjd;
    }

    public void setCzjd(String czjd) {
        this.czjd = czjd;
    }

    public String getCzwd() {
        return czwd;
    }

    public void setCzwd(String czwd) {
        this.czwd = czwd;
    }

    public String getCzzdid() {
        return czzdid;
    }

    public void setCzzdid(String czzdid) {
        this.czzdid = czzdid;
    }

    public String getJcckdh() {
        return jcckdh;
    }

    public void setJcckdh(String jcckdh) {
        this.jcckdh = jcckdh;
    }

    public String getJcckmc() {
        return jcckmc;
    }

    public void setJcckmc(String jcckmc) {
        this.jcckmc = jcckmc;
    }

    public String getJcgdjd() {
        return jcgdjd;
    }

    public void setJcgdjd(String jcgdjd) {
        this.jcgdjd = jcgdjd;
    }

    public String getJcgdwd() {
        return jcgdwd;
    }

    public void setJcgdwd(String jcgdwd) {
        this.jcgdwd = jcgdwd;
    }

    public String getJcjd() {
        return jcjd;
    }

    public void setJcjd(String jcjd) {
        this.jcjd = jcjd;
    }

    public String getJcwd() {
        return jcwd;
    }

    public void setJcwd(String jcwd) {
        this.jcwd = jcwd;
    }

    public String getJczdid() {
        return jczdid;
    }

    public void setJczdid(String jczdid) {
        this.jczdid = jczdid;
    }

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

    public String getGdlat() {
        return gdlat;
    }

    public void setGdlat(String gdlat) {
        this.gdlat = gdlat;
    }

    public String getGdlon() {
        return gdlon;
    }

    public void setGdlon(String gdlon) {
        this.gdlon = gdlon;
    }

    public String getGglon() {
        return gglon;
    }

    public void setGglon(String gglon) {
        this.gglon = gglon;
    }

    public String getGglat() {
        return gglat;
    }

    public void setGglat(String gglat) {
        this.gglat = gglat;
    }

    public String getDbm() {
        return dbm;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getDzlx() {
        return dzlx;
    }

    public void setDzlx(String dzlx) {
        this.dzlx = dzlx;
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

    public String getJcbm() {
        return jcbm;
    }

    public void setJcbm(String jcbm) {
        this.jcbm = jcbm;
    }

    public String getJcmc() {
        return jcmc;
    }

    public void setJcmc(String jcmc) {
        this.jcmc = jcmc;
    }

    public String getCzbm() {
        return czbm;
    }

    public void setCzbm(String czbm) {
        this.czbm = czbm;
    }

    public String getCzmc() {
        return czmc;
    }

    public void setCzmc(String czmc) {
        this.czmc = czmc;
    }

    public String getZzbm() {
        return zzbm;
    }

    public void setZzbm(String zzbm) {
        this.zzbm = zzbm;
    }

    public String getZzmc() {
        return zzmc;
    }

    public void setZzmc(String zzmc) {
        this.zzmc = zzmc;
    }

    public String getPbm() {
        return pbm;
    }

    public void setPbm(String pbm) {
        this.pbm = pbm;
    }

    public String getPmc() {
        return pmc;
    }

    public void setPmc(String pmc) {
        this.pmc = pmc;
    }

    public String getSbm() {
        return sbm;
    }

    public void setSbm(String sbm) {
        this.sbm = sbm;
    }

    public String getSmc() {
        return smc;
    }

    public void setSmc(String smc) {
        this.smc = smc;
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

    /**
     * Builds a new HotelPoi from the general group only. dbm goes to setPnm, dzlx to setDnm and
     * csmc to setCnm. For example gdlat "30.1" and lat "30.2" give poi lat "30.1" and bdwd "30.2".
     * Nulls pass through unchanged.
     */
    public HotelPoi changeTo() {
        HotelPoi poi = new HotelPoi();
        poi.setLat(gdlat);
        poi.setLon(gdlon);
        poi.setBdjd(lon);
        poi.setBdwd(lat);
        poi.setDz(dz);
        poi.setPnm(dbm);
        poi.setDnm(dzlx);
        poi.setCnm(csmc);
        poi.setCsbh(csbh);
        poi.setQybm(qybm);
        poi.setQybm(qybm);
        poi.setQymc(qymc);
        return poi;
    }

    /**
     * Builds a new RentCarSearchHistory. The landmark name dbm becomes its name, and dzlx is not
     * carried. Coordinates follow the same split as changeTo: gdlon/gdlat to lon/lat, lon/lat to
     * bdjd/bdwd.
     */
    public RentCarSearchHistory changeToRent() {
        RentCarSearchHistory poi = new RentCarSearchHistory();
        poi.setLon(gdlon);
        poi.setLat(gdlat);
        poi.setName(dbm);
        poi.setBdjd(lon);
        poi.setBdwd(lat);
        poi.setCsbh(csbh);
        poi.setCsmc(csmc);
        poi.setQybm(qybm);
        poi.setQymc(qymc);
        poi.setDz(dz);
        return poi;
    }

    /**
     * Overwrites every field of the argument with this object's value, nulls included, so earlier
     * data in the target is lost. When the argument is null a new Dzdx is filled instead, so
     * callers must use the return value rather than rely on the argument.
     */
    public Dzdx copyDzdx(Dzdx dzdx) {
        if (dzdx == null) {
            dzdx = new Dzdx();
        }
        dzdx.setCzgdjd(czgdjd);
        dzdx.setCzgdwd(czgdwd);
        dzdx.setCzjd(czjd);
        dzdx.setCzwd(czwd);
        dzdx.setCzzdid(czzdid);
        dzdx.setJcckdh(jcckdh);
        dzdx.setJcckmc(jcckmc);
        dzdx.setJcgdjd(jcgdjd);
        dzdx.setJcgdwd(jcgdwd);
        dzdx.setJcjd(jcjd);
        dzdx.setJcwd(jcwd);
        dzdx.setJczdid(jczdid);


        // Each setter here is a plain assignment, so the order of these calls has no effect on the
        // result.
        dzdx.setLon(lon);// 经度
        dzdx.setLat(lat);// 纬度
        dzdx.setGdlat(gdlat);//高德纬度
        dzdx.setGdlon(gdlon);//高德经度
        dzdx.setGglon(gglon);//谷歌经度
        dzdx.setGglat(gglat);//谷歌纬度
        dzdx.setDbm(dbm);// 地标名
        dzdx.setDz(dz);// 地址
        dzdx.setDzlx(dzlx);// 类型
        dzdx.setCsbh(csbh);//城市编号
        dzdx.setCsmc(csmc);// 城市名称
        dzdx.setJcbm(jcbm);// 航站楼编号
        dzdx.setJcmc(jcmc);// 航站楼名
        dzdx.setCzbm(czbm);// 出站口编号
        dzdx.setCzmc(czmc);// 出站口名
        dzdx.setZzbm(zzbm);// 终站编号
        dzdx.setZzmc(zzmc);// 终站名
        dzdx.setPbm(pbm);// 区县编码
        dzdx.setPmc(pmc);// 区县名称
        dzdx.setSbm(sbm);// 省编码
        dzdx.setSmc(smc);// 省名称
        dzdx.setQybm(qybm);// 企业代码
        dzdx.setQymc(qymc);// 企业名称
        return dzdx;
    }

    /**
     * Object.clone copies each field reference. All fields are immutable Strings, so the copy
     * behaves independently of the original. The catch branch would return null, but Object.clone
     * throws only for classes that do not implement Cloneable, and this one does.
     */
    @Override
    public Dzdx clone() {
        Dzdx o = null;
        try {
            o = (Dzdx) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
