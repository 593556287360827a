/*
 * Serializable holder of a contact's name, telephone and email as text, with plain accessors.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class LinkInfo implements Serializable {
    /**
     * All three fields start null, and no format check of the phone or email happens here.
     */
    private String linker;
    private String linkTel;
    private String email;

    public String getLinker() {
        return linker;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
