/*
 * Response that carries one text value, wxts, which can only be read through its getter.
 */
package cn.fenritor.android.commonly.response;

public class MobileValideCodeSendResponse extends BaseResponse {
    private String wxts;

    public String getWxts() {
        return wxts;
    }
}
