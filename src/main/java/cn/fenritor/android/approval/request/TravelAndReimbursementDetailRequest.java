/*
 * Request extending BaseRequest that adds only a bxdh string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndReimbursementDetailRequest extends BaseRequest {

    private String bxdh;

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }
}
