/*
 * Carries sfyd and mc for a project query; both are set only through setters and stay null if
 * skipped.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ProjectRequest extends BaseRequest {
    private String sfyd;
    private String mc;

    public void setSfyd(String sfyd) {
        this.sfyd = sfyd;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
