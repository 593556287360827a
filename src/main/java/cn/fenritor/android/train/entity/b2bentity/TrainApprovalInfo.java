/*
 * Wraps a single String, xmmc, the same field name that TrainTravelInfo also declares.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainApprovalInfo implements Serializable {
    private String xmmc;

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
