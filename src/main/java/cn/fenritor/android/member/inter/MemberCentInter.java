package cn.fenritor.android.member.inter;

import cn.fenritor.android.index.response.MemberCentResponse;

public interface MemberCentInter {
    void execut(boolean arg0, MemberCentResponse arg1);
}
