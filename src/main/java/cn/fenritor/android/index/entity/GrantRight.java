/*
 * A Serializable pair of a name string and a content string, as held in the rightList of
 * GrantInfo. Both are null until set.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class GrantRight implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
