/*
 * Request bean adding version and ddbh strings to BaseRequest, each with a plain getter and
 * setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainCancelRequest extends BaseRequest {
    /**
     * Both fields default to null, and the class checks neither.
     */
    private String version;
    private String ddbh;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
