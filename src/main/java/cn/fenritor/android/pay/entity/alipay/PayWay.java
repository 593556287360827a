/*
 * Serializable pair of strings, zfje and zffsid, with plain accessors; zffsid has the same field
 * name QueryBankOfCardNoResponse carries. The fixed serialVersionUID keeps old serialized copies
 * readable as long as fields are only added.
 */
package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

public class PayWay implements Serializable {

    private static final long serialVersionUID = 1L;

    private String zfje;
    private String zffsid;

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZffsid() {
        return zffsid;
    }

    public void setZffsid(String zffsid) {
        this.zffsid = zffsid;
    }
}
