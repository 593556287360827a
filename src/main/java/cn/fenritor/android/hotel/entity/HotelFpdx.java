/*
 * Declares a Serializable type with no fields or methods, so its instances carry no data of their
 * own.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class HotelFpdx implements Serializable {

}
