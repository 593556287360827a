/*
 * Stores one hot flight city as a row of the airportHotCitys table through xUtils column
 * annotations, and turns that row into a CityContent through the inherited changeTo. Rows are
 * filled from HotAirportCityRes.changeToHot. That method sets the airport code, city name, gngj,
 * cty, cfdd and gjbh, but not cityCode, shoteName or id. getFirstLetter reads only shoteName, so
 * rows built that way give an empty first letter.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="airportHotCitys")
public class FlightHotCity extends CityBaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name="id",isId=true)
	private int id;
	
	@Column(name="airportcode")
	private String airportCode;
	
	@Column(name="citycode")
	private String cityCode;
	
	@Column(name="cityname")
	private String cityName;
	
	@Column(name="airportname")
	private String airportName;
	
	@Column(name="airportshotname")
	private String airportshotName;
	
	/**
	 * The stored column is airportename although the field holds cityeName; the field can be
	 * renamed, but changing the column name stops it matching tables already created.
	 */
	@Column(name="airportename")
	private String cityeName;
	
	@Column(name="shotename")
	private String shoteName;
	
	@Column(name="domeflag")
	private String gngj;
	
	@Column(name="iscitycode")
	private String iscitycode;
	
	@Column(name="country")
	private String country;
	
	@Column(name="cty")
	private String cty;
	
	@Column(name="cfdd")
	private String cfdd;
	
	@Column(name="gjbh")
	private String gjbh;
	
	
	public String getAirportCode() {
		return airportCode;
	}
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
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
	public void setAirportshotName(String airportshotName) {
		this.airportshotName = airportshotName;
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
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCty() {
		return cty;
	}
	public void setCty(String cty) {
		this.cty = cty;
	}
	public String getCfdd() {
		return cfdd;
	}
	public void setCfdd(String cfdd) {
		this.cfdd = cfdd;
	}
	public String getGjbh() {
		return gjbh;
	}
	public void setGjbh(String gjbh) {
		this.gjbh = gjbh;
	}
	
	@Override
	public CityContent changeTo(){
		CityContent item=new CityContent();
		item.setCityId(cityCode);
		item.setCityCode(airportCode);
		item.setCityName(cityName);
		item.setCityEName(cityeName);
		item.setFirstLetter(getFirstLetter());
		item.setAirport(airportName);
		item.setGngj(gngj);
		item.setGjmc(cty);
		item.setIscitycode(iscitycode);
		return item;
	}
	
	/**
	 * Returns the upper-cased first character of shoteName, or "" when it is null, empty or
	 * whitespace only; "sha" gives "S". A value with a leading space such as " sha" passes the
	 * blank check and gives " ".
	 */
	public String getFirstLetter(){
		String res="";
		if(StringUtils.isNotBlank(shoteName)){
			res=shoteName.substring(0,1).toUpperCase();
		}
		return res;
	}

}
