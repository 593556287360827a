/*
 * Reply object with two lists and a count: rqjh holds MembercentMyTravelDateinfos entries, xcjh
 * holds MembercentMyTravelB2GDateinfos entries, and sjzts is an int kept beside them.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import java.util.ArrayList;

public class MembercentMyTravelResponse extends BaseResponse {

    /**
     * Both lists stay null until set, while sjzts defaults to 0, so an absent count and a zero
     * count look the same.
     */
    private ArrayList<MembercentMyTravelDateinfos> rqjh;
    private int sjzts;
    private ArrayList<MembercentMyTravelB2GDateinfos> xcjh;

    public ArrayList<MembercentMyTravelDateinfos> getRqjh() {
        return rqjh;
    }

    public void setRqjh(ArrayList<MembercentMyTravelDateinfos> rqjh) {
        this.rqjh = rqjh;
    }

    public int getSjzts() {
        return sjzts;
    }

    public void setSjzts(int sjzts) {
        this.sjzts = sjzts;
    }

    public ArrayList<MembercentMyTravelB2GDateinfos> getXcjh() {
        return xcjh;
    }

    public void setXcjh(ArrayList<MembercentMyTravelB2GDateinfos> xcjh) {
        this.xcjh = xcjh;
    }
}
