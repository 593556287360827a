/*
 * Pairs a heading letter with its items. Both are fixed by the constructor because there are no
 * setters. The list is stored by reference, so a caller that keeps the list can still change the
 * group's contents.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a letter-indexed list: its heading letter (or label such as "热门") and its items.
 */
public class PinLetterBaseEntity implements Serializable {
    private String letter;
    /**
     * The wildcard type lets one group hold a list of any PinLetterBaseItemEntity subclass.
     */
    private List<? extends PinLetterBaseItemEntity> itemEntityList;

    public PinLetterBaseEntity(String letter, List<? extends PinLetterBaseItemEntity> itemEntityList) {
        this.letter = letter;
        this.itemEntityList = itemEntityList;
    }

    public String getLetter() {
        return letter;
    }

    /** The items, untyped: each list knows what kind of item it holds. */
    @SuppressWarnings("rawtypes")
    public List getItemEntityList() {
        return itemEntityList;
    }
}
