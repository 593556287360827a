/*
 * Request bean adding four strings, ddbh, ph, version and tpsqyy, to BaseRequest; each getter
 * returns exactly what its setter last stored.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainRetrunTicketRequest extends BaseRequest {
    private String ddbh;
    private String ph;
    /**
     * No default is given for version, so it stays null unless setVersion is called.
     */
    private String version;
    private String tpsqyy;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTpsqyy() {
        return tpsqyy;
    }

    public void setTpsqyy(String tpsqyy) {
        this.tpsqyy = tpsqyy;
    }
}
