package cn.fenritor.android.member.inter;

public interface MembercentCheckValideInter {
    void execut(boolean value);
    void excutYzm(String string);
}
