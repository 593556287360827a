/*
 * Response bean adding one tpdh string, the same field name that
 * SearchTrainReturnTicketDetailRequest carries.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainRetrunTicketResponse extends BaseResponse {
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
