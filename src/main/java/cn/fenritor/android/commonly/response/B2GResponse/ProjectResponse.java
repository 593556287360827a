/*
 * Holds the xmjh list of ProjectMx entries; unlike most responses here it has a setter, so callers
 * can replace the list after the object is built.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class ProjectResponse extends BaseResponse {
    private List<ProjectMx> xmjh;

    public List<ProjectMx> getXmjh() {
        return xmjh;
    }

    public void setXmjh(List<ProjectMx> xmjh) {
        this.xmjh = xmjh;
    }
}
