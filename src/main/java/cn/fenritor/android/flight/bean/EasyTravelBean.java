package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightEasyTravelFragment.
 */
public class EasyTravelBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
