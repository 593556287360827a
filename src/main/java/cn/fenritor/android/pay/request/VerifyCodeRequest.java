/*
 * Request that adds jylsh and yzm to BaseRequest, both plain strings that stay null until set;
 * VerifyCodeReceiveRequest carries the same jylsh on its own.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VerifyCodeRequest extends BaseRequest {

    private String jylsh;
    private String yzm;

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
