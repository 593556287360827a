/*
 * A Serializable title and url pair that is filled through setters only; this class defines no
 * getters.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class SimpleListItem implements Serializable {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
