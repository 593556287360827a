/*
 * Response that adds one string, jfsm, to BaseResponse, held as given and null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class IntegralRuleResponse extends BaseResponse {
    private String jfsm;

    public String getJfsm() {
        return jfsm;
    }

    public void setJfsm(String jfsm) {
        this.jfsm = jfsm;
    }
}
