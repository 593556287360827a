/*
 * Holds three String values per entry and can build a Contact from one of them.
 * HotelOrderDetailRoomDataFragment builds a display line from all three.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class RoomPerson implements Serializable {
    private String xh;
    private String tfrq;
    private String rzr;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getTfrq() {
        return tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    /** The guest as a traveller. */
    public Contact changeTo() {
        // Each call creates a new Contact and copies only rzr into its name, null included. xh and
        // tfrq are not carried over.
        Contact contact = new Contact();
        contact.setName(rzr);
        return contact;
    }
}
