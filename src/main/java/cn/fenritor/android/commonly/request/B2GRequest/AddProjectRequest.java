/*
 * Carries a single value, mc, for an add-project request; it stays null until setMc is called.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class AddProjectRequest extends BaseRequest {
    private String mc;

    public void setMc(String mc) {
        this.mc = mc;
    }
}
