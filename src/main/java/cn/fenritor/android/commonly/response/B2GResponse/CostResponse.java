/*
 * Exposes cbzxjh, a list of CostMx entries; the getter hands back the stored list itself, which is
 * null when absent.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import java.util.ArrayList;
import cn.fenritor.android.commonly.response.BaseResponse;

public class CostResponse extends BaseResponse {
    private ArrayList<CostMx> cbzxjh;

    public ArrayList<CostMx> getCbzxjh() {
        return cbzxjh;
    }
}
