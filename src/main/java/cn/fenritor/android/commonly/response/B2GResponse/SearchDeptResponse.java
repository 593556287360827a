/*
 * Exposes bmjh, a list of BookSection entries from a department search; the stored list is
 * returned as is and may be null.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import java.util.ArrayList;
import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchDeptResponse extends BaseResponse {
    private ArrayList<BookSection> bmjh;

    public ArrayList<BookSection> getBmjh() {
        return bmjh;
    }
}
