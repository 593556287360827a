/*
 * Airport or city row in the airportCitys table, mapped by xUtils annotations and extending
 * CityBaseData. changeTo converts it into the shared CityContent. The airport code is upper-cased
 * both when written and when read. The grouping letter comes from the short English name or,
 * failing that, the English city name.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "airportCitys")
public class FlightCity extends CityBaseData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "id", isId = true)
	private int               id;

	@Column(name = "cityname")
	private String            cityName;

	@Column(name = "citycode")
	private String            cityCode;

	@Column(name = "airportname")
	private String            airportName;

	@Column(name = "airportcode")
	private String            airportCode;

	@Column(name = "airportshotname")
	private String            airportshotName;
	
	/**
	 * The field is named cityeName but its column is airportename; in the same way, gngj below
	 * maps to the domeflag column.
	 */
	@Column(name = "airportename")
	private String            cityeName;

	@Column(name = "shotename")
	private String            shoteName;

	@Column(name = "domeflag")
	private String            gngj;

	@Column(name = "iscitycode")
	private String            iscitycode;

	@Column(name = "country")
	private String            country;

	@Column(name = "cty")
	private String            cty;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAirportCode() {
		// Blank or null gives "", otherwise the value is upper-cased, so "pek" reads as "PEK";
		// upper-casing again on read keeps the result upper case even if the field was filled
		// without the setter.
		return StringUtils.isNotBlank(airportCode) ? airportCode.toUpperCase() : "";
	}

	public void setAirportCode(String airportCode) {
		// Stores "" rather than null for blank input, so the getter and changeTo never see null
		// through this path.
		this.airportCode = StringUtils.isNotBlank(airportCode) ? airportCode.toUpperCase() : "";
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public String getAirportshotName() {
		return airportshotName;
	}

	public void setAirportshotName(String airportShotName) {
		this.airportshotName = airportShotName;
	}

	public String getCityeName() {
		return cityeName;
	}

	public void setCityeName(String cityeName) {
		this.cityeName = cityeName;
	}

	public String getShoteName() {
		return shoteName;
	}

	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getIscitycode() {
		return iscitycode;
	}

	public void setIscitycode(String iscitycode) {
		this.iscitycode = iscitycode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCty() {
		return cty;
	}

	public void setCty(String cty) {
		this.cty = cty;
	}

	/**
	 * 转化为公用实体
	 */
	@Override
	public CityContent changeTo() {
		// Note the remapping: cityCode goes into cityId, airportCode into cityCode and cty into
		// gjmc. airportCode is read from the field, not through getAirportCode, and
		// airportshotName and country are not carried over.
		CityContent cts = new CityContent();
		cts.setCityId(cityCode);
		cts.setCityCode(airportCode);
		cts.setCityName(cityName);
		cts.setCityEName(cityeName);
		cts.setFirstLetter(getFirstLetter());
		cts.setAirport(airportName);
		cts.setGngj(gngj);
		cts.setGjmc(cty);
		cts.setIscitycode(iscitycode);
		cts.setShoteName(shoteName);
		return cts;
	}

	/**
	 * Uses shoteName when it is non-empty, else cityeName; shoteName "bj" gives "B". A
	 * whitespace-only shoteName gives "" with no fallback, because TextUtils.isEmpty lets it
	 * through but isNotBlank rejects it.
	 */
	public String getFirstLetter() {
		if (!TextUtils.isEmpty(shoteName))
			return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
		return	StringUtils.isNotBlank(cityeName) ? cityeName.substring(0, 1).toUpperCase() : "";
	}
}
