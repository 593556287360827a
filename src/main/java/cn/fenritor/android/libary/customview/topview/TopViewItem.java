/*
 * Holds the text and icon resource of one pop-up menu entry as a Serializable bean, so entries can
 * be put into a Bundle or Intent.
 */
package cn.fenritor.android.libary.customview.topview;

import java.io.Serializable;

/** One entry of the title bar's pop-up menu: its text and icon resource (0 for none). */
public class TopViewItem implements Serializable {

    /**
     * A fixed version id keeps serialized entries readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String itemValue;
    private int itemIconRes;

    public TopViewItem() {
    }

    public TopViewItem(String itemValue, int itemIconRes) {
        this.itemValue = itemValue;
        this.itemIconRes = itemIconRes;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public int getItemIconRes() {
        return itemIconRes;
    }

    public void setItemIconRes(int itemIconRes) {
        this.itemIconRes = itemIconRes;
    }
}
