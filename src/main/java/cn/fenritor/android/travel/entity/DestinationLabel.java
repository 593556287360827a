/*
 * Adds only a constructor to PinLetterBaseEntity, taking a label and any list whose elements
 * extend PinLetterBaseItemEntity; serialVersionUID is pinned at 1L.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseEntity;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;

import java.util.List;

/**
 * A labelled group of destinations (such as "热门") of the destination index; like
 * HotDestinationData, the label and its items go straight to the base entity.
 */
public class DestinationLabel extends PinLetterBaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The wildcard accepts a List of any PinLetterBaseItemEntity subtype, such as a list typed to
     * a subclass.
     */
    public DestinationLabel(String label, List<? extends PinLetterBaseItemEntity> datas) {
        super(label, datas);
    }
}
