/*
 * Response carrying a single list of HotTheme entries in ztjh, exposed through its getter only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.HotTheme;

import java.util.ArrayList;

public class TravelGetHotThemeResponse extends BaseResponse {

    private ArrayList<HotTheme> ztjh;

    public ArrayList<HotTheme> getZtjh() {
        return ztjh;
    }
}
