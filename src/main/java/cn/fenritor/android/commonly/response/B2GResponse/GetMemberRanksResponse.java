/*
 * Exposes zjjh, a list of Rank entries; the getter returns the stored list itself, or null if it
 * was never filled.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import java.util.ArrayList;
import cn.fenritor.android.commonly.response.BaseResponse;

public class GetMemberRanksResponse extends BaseResponse {
    private ArrayList<Rank> zjjh;

    public ArrayList<Rank> getZjjh() {
        return zjjh;
    }
}
