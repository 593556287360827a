/*
 * Abstract base for country entries whose only contract is changeTo, the conversion each concrete
 * country kind must supply.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.visa.entity.VisaCountryContent;

import java.io.Serializable;

/**
 * A country row of the base data; each kind turns itself into the VisaCountryContent the country
 * lists show.
 */
public abstract class CountryBaseData implements Serializable {

    public abstract VisaCountryContent changeTo();
}
