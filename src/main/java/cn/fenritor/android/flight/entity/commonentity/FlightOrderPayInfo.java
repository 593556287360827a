package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightGetOrderInfoByNoResponse, FlightOrderDetailBaseInfoFragment, FlightOrderEndorseDetailBaseInfoFragment and others.
 */
public class FlightOrderPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
