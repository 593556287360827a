package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Holds a title and content string with an int colorId. The id is stored as given, and nothing
 * here checks that it names a real resource.
 */
public class BgTravelAdapterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int colorId;
    private String content;
    private String title;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
