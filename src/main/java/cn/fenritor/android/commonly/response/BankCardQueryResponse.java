/*
 * Exposes yhkjh, a list of BankHistory entries; the stored list is returned directly and is null
 * when absent.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import java.util.ArrayList;
public class BankCardQueryResponse extends BaseResponse {
    private ArrayList<BankHistory> yhkjh;

    public ArrayList<BankHistory> getYhkjh() {
        return yhkjh;
    }
}
