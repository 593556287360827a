/*
 * Response carrying a single displayFlag String, read and written through plain accessors and null
 * until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetWxDisplayResponse extends BaseResponse{

   private String displayFlag;

    public String getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }
}
