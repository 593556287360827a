/*
 * A stateless Serializable base type; an item gets a letter only by overriding getLetter.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * An item of a letter-indexed list; an item that is sorted by letter tells its letter.
 */
public class PinLetterBaseItemEntity implements Serializable {

    /** The index letter of the item; "" when the item has none. */
    public String getLetter() {
        return "";
    }
}
