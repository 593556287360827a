/*
 * Response bean adding one gqdh string to BaseResponse; TrainEndorseConfirmRequest carries a field
 * of the same name.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainApplyEndorseResponse extends BaseResponse {
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
