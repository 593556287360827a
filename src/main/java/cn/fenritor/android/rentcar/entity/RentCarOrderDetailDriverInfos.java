/*
 * Serializable holder for four Strings, each null until set: sjxm, sjdh and cph as in
 * MeetSendOrderDriv, plus cxms. The two types share no code, so values move between them field by
 * field.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderDetailDriverInfos implements Serializable {
    private String sjxm;
    private String sjdh;
    private String cph;
    private String cxms;

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    public String getSjdh() {
        return sjdh;
    }

    public void setSjdh(String sjdh) {
        this.sjdh = sjdh;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }
}
