/*
 * Response that carries one text value, sfysp, which can only be read through its getter.
 */
package cn.fenritor.android.commonly.response;

public class ValidataWorktiemResponse extends BaseResponse {
    private String sfysp;

    public String getSfysp() {
        return sfysp;
    }
}
