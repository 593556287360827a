/*
 * Serializable type holding nothing but its serialVersionUID constant.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class OtherCombinationProduct implements Serializable {
    private static final long serialVersionUID = 1L;
}
