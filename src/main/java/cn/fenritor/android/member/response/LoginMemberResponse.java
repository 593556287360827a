/*
 * Response holding a list of MemberCard under khjh and a samePerson String, with plain accessors
 * and no checks.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCard;

import java.util.List;

/**
 * 类描述：获取机票常客卡数据回复类
 */
public class LoginMemberResponse extends BaseResponse {

    private List<MemberCard> khjh;
    /**
     * A String rather than a boolean, so checks on it compare text and must allow for null before
     * it is set.
     */
    private String samePerson;

    public String getSamePerson() {
        return samePerson;
    }

    public void setSamePerson(String samePerson) {
        this.samePerson = samePerson;
    }

    public List<MemberCard> getKhjh() {
        return khjh;
    }

    public void setKhjh(List<MemberCard> khjh) {
        this.khjh = khjh;
    }
}
