/*
 * Pairs a text content with a selected flag for one list item; being Serializable, it can go into
 * an Intent or Bundle.
 */
package cn.fenritor.android.index.bean;

import java.io.Serializable;

public class NaviBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private boolean selected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves content null and selected false until the setters run.
     */
    public NaviBean() {
    }

    public NaviBean(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }
}
