/*
 * Serializable entry for one right, holding a name, remarks and an icon as strings.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class VipRights implements Serializable {
    private String name;
    private String remarks;
    /**
     * icon is only a string here; nothing in this class loads or checks it.
     */
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
