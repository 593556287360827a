/*
 * Callback that receives one TravelAndApprovalAddFpurlinfos entry.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;

public interface UploadDelBaoxiaoDataInter {
    void execute(TravelAndApprovalAddFpurlinfos infos);
}
