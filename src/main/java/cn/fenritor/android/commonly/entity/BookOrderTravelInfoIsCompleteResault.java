/*
 * A plain holder pairing a Contact with the ints type and index, both 0 until set.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class BookOrderTravelInfoIsCompleteResault implements Serializable {
    private int type;
    private Contact contact;
    private int index;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
