/*
 * Response holding eighteen values, all kept as Strings with a getter each and no setters. Nothing
 * here parses or checks them. Any value that is never assigned stays null, so callers must handle
 * null before formatting or parsing.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetCustomTravelDemandOrderDetailsResponse extends BaseResponse {

    /**
     * Fields are declared in alphabetical order of name, not grouped by meaning. The getters below
     * follow the same order, so a new field should keep that order for easy lookup.
     */
    private String cfmc;
    private String cfrqs;
    private String cfrqz;
    private String cyrs;
    private String cyts;
    private String dzlx;
    private String dztm;
    private String email;
    private String fyyss;
    private String fyysz;
    private String gsmc;
    private String lxr;
    private String mdmc;
    private String qtbz;
    private String sfkqx;
    private String sj;
    private String xqdbh;
    private String ydsj;

    public String getCfmc() {
        return cfmc;
    }

    public String getCfrqs() {
        return cfrqs;
    }

    public String getCfrqz() {
        return cfrqz;
    }

    public String getCyrs() {
        return cyrs;
    }

    public String getCyts() {
        return cyts;
    }

    public String getDzlx() {
        return dzlx;
    }

    public String getDztm() {
        return dztm;
    }

    public String getEmail() {
        return email;
    }

    public String getFyyss() {
        return fyyss;
    }

    public String getFyysz() {
        return fyysz;
    }

    public String getGsmc() {
        return gsmc;
    }

    public String getLxr() {
        return lxr;
    }

    public String getMdmc() {
        return mdmc;
    }

    public String getQtbz() {
        return qtbz;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public String getSj() {
        return sj;
    }

    public String getXqdbh() {
        return xqdbh;
    }

    public String getYdsj() {
        return ydsj;
    }
}
