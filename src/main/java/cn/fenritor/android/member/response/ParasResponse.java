/*
 * Response that carries one list, csjh, of Pme; the setter keeps the list it is passed and the
 * getter returns that list, which is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.member.entity.Pme;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class ParasResponse extends BaseResponse {
    private List<Pme> csjh;

    public List<Pme> getCsjh() {
        return csjh;
    }

    public void setCsjh(List<Pme> csjh) {
        this.csjh = csjh;
    }
}
