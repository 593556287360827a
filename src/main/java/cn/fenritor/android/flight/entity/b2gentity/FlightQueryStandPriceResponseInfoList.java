/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderEditHbareaFragment.
 */
public class FlightQueryStandPriceResponseInfoList implements Serializable {

	private static final long serialVersionUID = 1L;
}
