/*
 * Carries a list of TPDX image entries, and formatUrl pulls their tpdz values out as a plain
 * string list.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.TPDX;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HqfxtpResponse extends BaseResponse{
    private ArrayList<TPDX> tpjh;

    public ArrayList<TPDX> getTpjh() {
        return tpjh;
    }

    public void setTpjh(ArrayList<TPDX> tpjh) {
        this.tpjh = tpjh;
    }

    /**
     * 收集所有非空的图片地址
     */
    public ArrayList<String> formatUrl(){
        // Returns a new list that is never null. Null entries and blank tpdz values are skipped,
        // and the original order is kept.
        ArrayList<String> data = new ArrayList<String>();
        if(tpjh!=null&&!tpjh.isEmpty()){
            for (TPDX tpdx : tpjh) {
                if(tpdx!=null&&StringUtils.isNotBlank(tpdx.getTpdz())){
                    data.add(tpdx.getTpdz());
                }
            }
        }
        return data;
    }


}
