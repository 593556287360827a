/*
 * Response for room guarantee validation, carrying dbje and a list of rooms in fjjh.
 * booleanIsneedDanbao reads only the first room's sfdb to decide whether a guarantee is needed.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房型验证担保返回类
 */
public class ValideVouchResponse extends BaseResponse implements Serializable {

    private String dbje;

    private ArrayList<ValideVouchRoomInfo> fjjh;

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
    }

    public ArrayList<ValideVouchRoomInfo> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<ValideVouchRoomInfo> fjjh) {
        this.fjjh = fjjh;
    }

    public boolean booleanIsneedDanbao() {
        // A null or empty fjjh, or a null first room, gives false. Rooms after index 0 are never
        // examined.
        if (fjjh == null || fjjh.isEmpty()) {
            return false;
        }
        // 第一个房间的 sfdb 为 "1" 时需要担保
        ValideVouchRoomInfo re = fjjh.get(0);
        if (re != null && "1".equals(re.getSfdb())) {
            return true;
        }
        return false;
    }
}
