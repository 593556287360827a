/*
 * Serializable holder of a name and content pair, plus a corlorid text and an extra content text,
 * all with plain accessors.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderPayInfo implements Serializable {
    private String name;
    private String content;
    /**
     * corlorid is text, not a number; it is stored and returned exactly as given, with no lookup
     * or parse.
     */
    private String corlorid;
    private String otherContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCorlorid() {
        return corlorid;
    }

    public void setCorlorid(String corlorid) {
        this.corlorid = corlorid;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }
}
