/*
 * Reply object carrying a list of MembercentMessageDetailinfos entries in xxjh, beside the
 * BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageDetailinfos;
import java.util.ArrayList;

public class MembercentMessageListResponse extends BaseResponse {

    /**
     * Null until setXxjh is called; getXxjh hands back that same list, not a copy.
     */
    private ArrayList<MembercentMessageDetailinfos> xxjh;

    public ArrayList<MembercentMessageDetailinfos> getXxjh() {
        return xxjh;
    }

    public void setXxjh(ArrayList<MembercentMessageDetailinfos> xxjh) {
        this.xxjh = xxjh;
    }
}
