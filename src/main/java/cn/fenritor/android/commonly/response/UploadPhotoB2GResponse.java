/*
 * Response that carries the list tpdzjh of UpLoadPhotoResinfos entries. The getter returns the
 * list as stored, or null when it is absent.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import java.util.List;
public class UploadPhotoB2GResponse extends BaseResponse {
    private List<UpLoadPhotoResinfos> tpdzjh;

    public List<UpLoadPhotoResinfos> getTpdzjh() {
        return tpdzjh;
    }
}
