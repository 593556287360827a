/*
 * Response that carries one jylsh string and four lists of PayTypeBean: dsfjh, yckjh and yhkjh
 * directly, and yhkmdx one level down inside Yhkmjh. Every list is null until set, and the nested
 * list needs both getYhkmjh and getYhkmdx checked for null before use.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayTypeBean;
import java.util.ArrayList;

public class PaySubjectResponse extends BaseResponse {

    private ArrayList<PayTypeBean> dsfjh;
    private String jylsh;
    private ArrayList<PayTypeBean> yckjh;
    private ArrayList<PayTypeBean> yhkjh;
    /**
     * This list is wrapped in its own type rather than held as a bare list, so its data sits one
     * level deeper than the other three.
     */
    private Yhkmjh yhkmjh;

    public ArrayList<PayTypeBean> getDsfjh() {
        return dsfjh;
    }

    public void setDsfjh(ArrayList<PayTypeBean> dsfjh) {
        this.dsfjh = dsfjh;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public ArrayList<PayTypeBean> getYckjh() {
        return yckjh;
    }

    public void setYckjh(ArrayList<PayTypeBean> yckjh) {
        this.yckjh = yckjh;
    }

    public ArrayList<PayTypeBean> getYhkjh() {
        return yhkjh;
    }

    public void setYhkjh(ArrayList<PayTypeBean> yhkjh) {
        this.yhkjh = yhkjh;
    }

    public Yhkmjh getYhkmjh() {
        return yhkmjh;
    }

    public void setYhkmjh(Yhkmjh yhkmjh) {
        this.yhkmjh = yhkmjh;
    }

    /** The coupon pay ways of the order. */
    public static class Yhkmjh implements java.io.Serializable {

        /**
         * The id is fixed, so serialized copies stay readable as long as fields are only added.
         */
        private static final long serialVersionUID = 1L;

        private ArrayList<PayTypeBean> yhkmdx;

        public ArrayList<PayTypeBean> getYhkmdx() {
            return yhkmdx;
        }

        public void setYhkmdx(ArrayList<PayTypeBean> yhkmdx) {
            this.yhkmdx = yhkmdx;
        }
    }
}
