/*
 * Reply object carrying a list of MemberCentSuggestListinfos entries in tsjyjh, beside the
 * BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import java.util.ArrayList;

public class MemberCentSuggestListResponse extends BaseResponse {

    /**
     * Stays null until setTsjyjh is called, so check it before looping.
     */
    private ArrayList<MemberCentSuggestListinfos> tsjyjh;

    public ArrayList<MemberCentSuggestListinfos> getTsjyjh() {
        return tsjyjh;
    }

    public void setTsjyjh(ArrayList<MemberCentSuggestListinfos> tsjyjh) {
        this.tsjyjh = tsjyjh;
    }
}
