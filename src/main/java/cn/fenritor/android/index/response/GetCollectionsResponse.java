/*
 * Read by MemberCentMyFavorateFragment, which copies scjh into its list only after isSuccess and a
 * non-null check, so a missing scjh simply gives no rows.
 */
package cn.fenritor.android.index.response;

import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;

/** The member's saved favourites (COMM_B2G_getCollections). */
public class GetCollectionsResponse extends BaseResponse {

    /** Favourites */
    private ArrayList<MemberCentMyfavorateinfos> scjh;

    public ArrayList<MemberCentMyfavorateinfos> getScjh() {
        return scjh;
    }

    public void setScjh(ArrayList<MemberCentMyfavorateinfos> scjh) {
        this.scjh = scjh;
    }
}
