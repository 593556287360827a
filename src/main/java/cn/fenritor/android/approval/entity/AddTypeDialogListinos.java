/*
 * Holds one dialog choice, with all three values given at construction. AddTypeDialogAdapter
 * passes img to setCompoundDrawablesWithIntrinsicBounds as a drawable resource id, where 0 means
 * no icon, and shows name as the row text.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One choice of an "add" dialog: its code, its name and the id of its icon.
 */
public class AddTypeDialogListinos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private int img;

    public AddTypeDialogListinos(String code, String name, int img) {
        this.code = code;
        this.name = name;
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
