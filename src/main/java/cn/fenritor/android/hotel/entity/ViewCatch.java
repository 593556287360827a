/*
 * Holds one Android View in detailview. It starts null, and the getter returns the same View
 * object that was set.
 */
package cn.fenritor.android.hotel.entity;

import android.view.View;

import java.io.Serializable;

public class ViewCatch implements Serializable {
    private View detailview;

    public View getDetailview() {
        return detailview;
    }

    public void setDetailview(View detailview) {
        this.detailview = detailview;
    }
}
