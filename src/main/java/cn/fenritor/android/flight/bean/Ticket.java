/*
 * Declares no fields, so a serialized instance carries no data of its own.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by ZjCheckRequest.
 */
public class Ticket implements Serializable {

	private static final long serialVersionUID = 1L;
}
