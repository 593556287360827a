/*
 * Response bean adding ckjh, a list of PassengerToreturn, to BaseResponse; getCkjh returns the
 * stored list itself, or null.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.train.entity.b2bentity.PassengerToreturn;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetTrainAccountResponse extends BaseResponse {
    private List<PassengerToreturn> ckjh;

    public List<PassengerToreturn> getCkjh() {
        return ckjh;
    }

    public void setCkjh(List<PassengerToreturn> ckjh) {
        this.ckjh = ckjh;
    }
}
