/*
 * Response with an error text, a list of MedalInfo, a double total and a rule string, each with a
 * plain accessor pair; the list and the strings stay null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.member.entity.MedalInfo;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MedalListByUserResponse extends BaseResponse {
    private String errorMsg;
    private List<MedalInfo> medalInfoList;
    /**
     * Because this is a double, it defaults to 0.0 rather than null, so an unset total reads the
     * same as a real zero.
     */
    private double medalTotal;
    private String asmsAppMedalRule;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<MedalInfo> getMedalInfoList() {
        return medalInfoList;
    }

    public void setMedalInfoList(List<MedalInfo> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }

    public double getMedalTotal() {
        return medalTotal;
    }

    public void setMedalTotal(double medalTotal) {
        this.medalTotal = medalTotal;
    }

    public String getAsmsAppMedalRule() {
        return asmsAppMedalRule;
    }

    public void setAsmsAppMedalRule(String asmsAppMedalRule) {
        this.asmsAppMedalRule = asmsAppMedalRule;
    }
}
