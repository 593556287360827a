/*
 * Callback that receives a success flag and a member centre response.
 */
package cn.fenritor.android.member.inter;

import cn.fenritor.android.index.response.MemberCentResponse;

public interface MemberCentInter {
    void execut(boolean success, MemberCentResponse response);
}
