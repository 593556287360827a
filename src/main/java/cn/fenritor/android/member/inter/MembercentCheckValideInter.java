/*
 * Callback pair: execut reports a success flag, and excutYzm receives a yzm string.
 */
package cn.fenritor.android.member.inter;

public interface MembercentCheckValideInter {
    void execut(boolean success);
    void excutYzm(String yzm);
}
