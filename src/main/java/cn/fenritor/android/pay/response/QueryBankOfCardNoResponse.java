/*
 * Response with four strings, lb, yhbm, yhmc and zffsid, each with a plain accessor pair and null
 * until set; lb matches a field name in QuerySupportBankRequest and zffsid one in PayWay, by name
 * only.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryBankOfCardNoResponse extends BaseResponse {

    private String lb;
    private String yhbm;
    private String yhmc;
    private String zffsid;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getYhbm() {
        return yhbm;
    }

    public void setYhbm(String yhbm) {
        this.yhbm = yhbm;
    }

    public String getYhmc() {
        return yhmc;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getZffsid() {
        return zffsid;
    }

    public void setZffsid(String zffsid) {
        this.zffsid = zffsid;
    }
}
