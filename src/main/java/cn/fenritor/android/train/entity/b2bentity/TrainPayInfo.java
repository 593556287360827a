/*
 * Four String fields with plain accessors. The names match ChangePayInfo's exactly, but the two
 * types are unrelated, so values must be copied rather than cast.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainPayInfo implements Serializable {
    private String zffs;
    private String zfje;
    private String zfzh;
    private String zfsj;

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }
}
