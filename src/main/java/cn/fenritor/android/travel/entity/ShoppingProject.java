/*
 * Serializable type that declares no fields, so its instances carry no data.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class ShoppingProject implements Serializable {
    private static final long serialVersionUID = 1L;
}
