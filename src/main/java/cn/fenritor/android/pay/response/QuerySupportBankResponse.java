/*
 * Holds the two PayBankBean lists, jjkjh and xykjh, that come with a BaseResponse. Both stay null
 * until their setters run, and the getters return the stored lists themselves, not copies.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayBankBean;
import java.util.ArrayList;

public class QuerySupportBankResponse extends BaseResponse {

    private ArrayList<PayBankBean> jjkjh;
    private ArrayList<PayBankBean> xykjh;

    public ArrayList<PayBankBean> getJjkjh() {
        return jjkjh;
    }

    public void setJjkjh(ArrayList<PayBankBean> jjkjh) {
        this.jjkjh = jjkjh;
    }

    public ArrayList<PayBankBean> getXykjh() {
        return xykjh;
    }

    public void setXykjh(ArrayList<PayBankBean> xykjh) {
        this.xykjh = xykjh;
    }
}
