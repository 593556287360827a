/*
 * Callback that receives one TravelAndApprovalAddpicinfos entry.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;

public interface UploadDelDataInter {
    void execute(TravelAndApprovalAddpicinfos data);
}
