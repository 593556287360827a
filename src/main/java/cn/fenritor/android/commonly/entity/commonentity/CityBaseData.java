/*
 * Abstract base whose only contract is changeTo, the conversion to CityContent that every concrete
 * city kind must supply.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * A city row of the local base data (flight, hotel, train cities); each kind turns itself into
 * the CityContent the city lists show.
 */
public abstract class CityBaseData implements Serializable {

    public abstract CityContent changeTo();
}
