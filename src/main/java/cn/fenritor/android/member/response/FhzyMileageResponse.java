/*
 * Response carrying a list of Rule entries under cabinRule; the list reference is stored and
 * returned as given, and is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Rule;

import java.util.List;

/**
 * 类描述：当前内行人对应的里程可兑换的机票舱位类型以及里程数
 */

public class FhzyMileageResponse extends BaseResponse {
    private List<Rule> cabinRule;

    public List<Rule> getCabinRule() {
        return cabinRule;
    }

    public void setCabinRule(List<Rule> cabinRule) {
        this.cabinRule = cabinRule;
    }
}
