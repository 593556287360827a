/*
 * Response that adds one string, jlsm, to BaseResponse; it has a plain accessor pair and is null
 * until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RewardDescriptionResponse extends BaseResponse {
    private String jlsm;

    public String getJlsm() {
        return jlsm;
    }

    public void setJlsm(String jlsm) {
        this.jlsm = jlsm;
    }
}
