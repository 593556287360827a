/*
 * Response that carries one text value, tpdz, which can only be read through its getter.
 */
package cn.fenritor.android.commonly.response;

public class UploadPhotoResponse extends BaseResponse {
    private String tpdz;

    public String getTpdz() {
        return tpdz;
    }
}
