/*
 * Request bean adding four string fields, cch, ccrq, cfzd and ddzd, to whatever BaseRequest holds,
 * each with a plain getter and setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetLeftSeatsRequest extends BaseRequest {
    /**
     * All four start null and stay null until set; nothing here checks format or emptiness.
     */
    private String cch;
    private String ccrq;
    private String cfzd;
    private String ddzd;

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }
}
