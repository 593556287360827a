/*
 * Carries one value, type, for a reason-of-contrary lookup; it is null until setType is called.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ReasonOfContraryRequest extends BaseRequest {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
