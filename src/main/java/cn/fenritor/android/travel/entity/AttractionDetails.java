/*
 * Serializable pair of strings, content and tittle, with plain getters and setters;
 * serialVersionUID is fixed at 1L.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class AttractionDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String tittle;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
