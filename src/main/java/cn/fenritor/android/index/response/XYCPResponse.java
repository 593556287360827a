/*
 * Reply object carrying a list of XYCP entries in xycpjh, beside the BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.XYCP;
import java.util.ArrayList;

public class XYCPResponse extends BaseResponse {

    /**
     * Null until setXycpjh is called.
     */
    private ArrayList<XYCP> xycpjh;

    public ArrayList<XYCP> getXycpjh() {
        return xycpjh;
    }

    public void setXycpjh(ArrayList<XYCP> xycpjh) {
        this.xycpjh = xycpjh;
    }
}
