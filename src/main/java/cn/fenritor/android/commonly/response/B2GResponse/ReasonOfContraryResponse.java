/*
 * Exposes yyjh, a list of Reason entries; the getter returns the stored list itself, or null if it
 * was never filled.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import java.util.ArrayList;
import cn.fenritor.android.commonly.response.BaseResponse;

public class ReasonOfContraryResponse extends BaseResponse {
    private ArrayList<Reason> yyjh;

    public ArrayList<Reason> getYyjh() {
        return yyjh;
    }
}
