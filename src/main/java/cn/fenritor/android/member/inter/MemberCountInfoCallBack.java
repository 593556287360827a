/*
 * Callback that receives a success flag and a GetMemberAccountInfo result.
 */
package cn.fenritor.android.member.inter;

import cn.fenritor.android.member.response.GetMemberAccountInfo;

public interface MemberCountInfoCallBack {
    void execut(boolean success, GetMemberAccountInfo info);
}
