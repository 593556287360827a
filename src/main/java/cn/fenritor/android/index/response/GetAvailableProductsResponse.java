/*
 * Extends BaseResponse with one cpbh string and a list cpjh of OpenProductInfo entries, each of
 * which has its own cpbh field. The list stays null when never set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.OpenProductInfo;
import java.util.ArrayList;

public class GetAvailableProductsResponse extends BaseResponse {

    private String cpbh;
    private ArrayList<OpenProductInfo> cpjh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public ArrayList<OpenProductInfo> getCpjh() {
        return cpjh;
    }

    public void setCpjh(ArrayList<OpenProductInfo> cpjh) {
        this.cpjh = cpjh;
    }
}
