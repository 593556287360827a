/*
 * Serializable type with no fields, so its instances carry no data.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class DepartureLatitude implements Serializable {

}
