/*
 * Callback that hands over a list of MemberBean entries together with an isfull flag.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.bean.MemberBean;

import java.util.List;

public interface OnChoiceCouponListener {

    public void choice(List<MemberBean> memberList, boolean isfull);
}
