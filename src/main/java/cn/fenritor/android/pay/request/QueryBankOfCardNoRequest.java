/*
 * Request that adds jylsh and kh to BaseRequest; jylsh is the same field name PaySubjectResponse
 * returns, and both fields stay null until set.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryBankOfCardNoRequest extends BaseRequest {

    private String jylsh;
    private String kh;

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }
}
