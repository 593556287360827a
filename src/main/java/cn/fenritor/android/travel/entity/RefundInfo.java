/*
 * Serializable class with no fields; an instance holds no data of its own.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class RefundInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
