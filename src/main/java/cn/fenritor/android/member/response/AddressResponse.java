/*
 * Response that adds a total count and a dzjh list of Addrs to the fields BaseResponse carries.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.member.entity.Addrs;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AddressResponse extends BaseResponse {
    /**
     * An int that defaults to 0 and is set on its own, so it need not equal the size of dzjh.
     */
    private int total;
    private List<Addrs> dzjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Addrs> getDzjh() {
        return dzjh;
    }

    public void setDzjh(List<Addrs> dzjh) {
        this.dzjh = dzjh;
    }
}
