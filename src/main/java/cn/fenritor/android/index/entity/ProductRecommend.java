/*
 * Serializable pair of an int res_id and a String res_name; the accessor names keep the
 * underscores, so callers use getRes_id, setRes_name and so on.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class ProductRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private int res_id;
    private String res_name;

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }
}
