/*
 * Reply object holding a list of MembercentMyorderListInfos in dyjh and a string sfkdyly, beside
 * the BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import java.util.ArrayList;

public class MembercentMyorderListResponse extends BaseResponse {

    /**
     * Null until setDyjh runs; the getter returns that same list.
     */
    private ArrayList<MembercentMyorderListInfos> dyjh;
    private String sfkdyly;

    public ArrayList<MembercentMyorderListInfos> getDyjh() {
        return dyjh;
    }

    public void setDyjh(ArrayList<MembercentMyorderListInfos> dyjh) {
        this.dyjh = dyjh;
    }

    public String getSfkdyly() {
        return sfkdyly;
    }

    public void setSfkdyly(String sfkdyly) {
        this.sfkdyly = sfkdyly;
    }
}
