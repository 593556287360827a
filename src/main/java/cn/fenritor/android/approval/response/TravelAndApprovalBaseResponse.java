/*
 * Response whose only own field is the list of Lbdx categories. Unlike the other approval
 * responses, it has setters, so it can also be built or changed in code.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Base data of the approval module: one category per requested code, in the order asked for, each
 * with its entries (sjjh).
 */
public class TravelAndApprovalBaseResponse extends BaseResponse {

    private List<Lbdx> lbjh;

    public List<Lbdx> getLbjh() {
        return lbjh;
    }

    public void setLbjh(List<Lbdx> lbjh) {
        this.lbjh = lbjh;
    }

    /** One base-data category: its code and its entries. */
    public static class Lbdx implements Serializable {
        /**
         * Fixes the version of Lbdx's serialized form; changing it makes Lbdx objects serialized
         * earlier fail to read back.
         */
        private static final long serialVersionUID = 1L;
        private String lb;
        private List<TravelAndApprovalShijianinfos> sjjh;

        public String getLb() {
            return lb;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }

        public List<TravelAndApprovalShijianinfos> getSjjh() {
            return sjjh;
        }

        public void setSjjh(List<TravelAndApprovalShijianinfos> sjjh) {
            this.sjjh = sjjh;
        }
    }
}
