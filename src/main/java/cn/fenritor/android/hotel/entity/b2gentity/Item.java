/*
 * Pairs a String key with a String value, both replaceable after construction.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class Item implements Serializable {
    private String value;
    private String key;

    /**
     * Arguments come key first, then value, which is the reverse of the field order above. Both
     * are String, so swapped arguments still compile.
     */
    public Item(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
