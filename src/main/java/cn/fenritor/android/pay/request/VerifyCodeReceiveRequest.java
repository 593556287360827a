/*
 * Request that adds only jylsh to BaseRequest, the same field name PaySubjectResponse carries.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VerifyCodeReceiveRequest extends BaseRequest {

    private String jylsh;

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }
}
