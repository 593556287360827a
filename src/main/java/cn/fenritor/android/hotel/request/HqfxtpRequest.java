/*
 * Adds four Strings, jdid, tpcc, fxid and tplx, to BaseRequest. The class only stores them, so any
 * value format is settled by the caller and the receiving side, and unset fields stay null.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HqfxtpRequest extends BaseRequest {
    private String jdid;
    private String tpcc;
    private String fxid;
    private String tplx;

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getTpcc() {
        return tpcc;
    }

    public void setTpcc(String tpcc) {
        this.tpcc = tpcc;
    }

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getTplx() {
        return tplx;
    }

    public void setTplx(String tplx) {
        this.tplx = tplx;
    }
}
