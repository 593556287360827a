/*
 * Serializable type with no fields, so an instance carries no data.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderPay implements Serializable {

}
