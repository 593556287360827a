/*
 * Response mixing String values (cyrs, hpl, xlzp), a list of CommentObject entries in pfjh, and an
 * int zts. It has getters only. zts reads 0 when never set, while the Strings and the list read
 * null.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CommentObject;

import java.util.ArrayList;

public class TravelGetTripProductCommentDetailResponse extends BaseResponse {

    private String cyrs;
    private String hpl;
    private ArrayList<CommentObject> pfjh;
    private String xlzp;
    private int zts;

    public String getCyrs() {
        return cyrs;
    }

    public String getHpl() {
        return hpl;
    }

    public ArrayList<CommentObject> getPfjh() {
        return pfjh;
    }

    public String getXlzp() {
        return xlzp;
    }

    public int getZts() {
        return zts;
    }
}
