/*
 * Reply object carrying a list of MemberCentCouponsTypeinfo entries in cpjh, beside the
 * BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;
import java.util.ArrayList;

public class MemberCentGetCouponsResponse extends BaseResponse {

    /**
     * Stays null until setCpjh is called, so callers should check it before iterating.
     */
    private ArrayList<MemberCentCouponsTypeinfo> cpjh;

    public ArrayList<MemberCentCouponsTypeinfo> getCpjh() {
        return cpjh;
    }

    public void setCpjh(ArrayList<MemberCentCouponsTypeinfo> cpjh) {
        this.cpjh = cpjh;
    }
}
