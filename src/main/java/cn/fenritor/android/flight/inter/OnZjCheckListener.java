/*
 * Callback that passes a list of ChooseDirectCjrdx items along with a list of strings.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;

import java.util.List;

public interface OnZjCheckListener {
    public void showMsg(List<ChooseDirectCjrdx> sbList, List<String> strList);
}
