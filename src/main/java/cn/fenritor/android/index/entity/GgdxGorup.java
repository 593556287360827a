/*
 * Groups a list of Ggdx entries with one time string in a Serializable holder.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GgdxGorup implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<Ggdx> ggjh;
    private String time;

    public ArrayList<Ggdx> getGgjh() {
        // Returns the stored list itself, not a copy, and it is null until setGgjh is called.
        return ggjh;
    }

    public void setGgjh(ArrayList<Ggdx> ggjh) {
        this.ggjh = ggjh;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
