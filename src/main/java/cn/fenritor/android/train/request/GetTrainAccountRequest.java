/*
 * Request bean adding three strings, zjlx, ckmc and zjhm, to BaseRequest; each setter stores its
 * value exactly as given.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTrainAccountRequest extends BaseRequest {

    /**
     * Unset fields remain null, and no check is made.
     */
    private String zjlx;
    private String ckmc;
    private String zjhm;

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
