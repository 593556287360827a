/*
 * Backend answer type that adds to BaseResponse one list of Dlv entries, readable through a getter
 * but never set here.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class DeliveryTypeResponse extends BaseResponse {
    private List<Dlv> psfsjh;

    public List<Dlv> getPsfsjh() {
        return psfsjh;
    }
}
