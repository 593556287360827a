/*
 * Shared city record that converts into mode-specific types: flight, train and hotel history
 * entries, plus HotelCity and TrainCity. saveHistory picks the flight, train or hotel history
 * conversion by a numeric code and hands the result to VeDbUtils.saveOrUpdateHistoryCity. Each
 * history entry gets its creation time at the moment of conversion. The fields are package-private
 * and default to null, except cityName and cityCode, which start as empty strings.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.utils.VeDbUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class CityContent extends PinLetterBaseItemEntity implements Serializable {

	private static final long	serialVersionUID	= -1441443497897261122L;
	/**
	 * Starting these two as empty strings means a conversion copies "" rather than null unless a
	 * setter has stored null.
	 */
	String						cityName			= "";
	String						cityCode			= "";
	String						cityJanpin;
	String						cityId;
	String						firstLetter;
	String						superCityName;
	String						cityEName;
	String						sycp;

	public String getSycp() {
		return sycp;
	}

	/**
	 * Flight history keeps cityId and iscitycode, which the train and hotel history conversions
	 * drop; createDate is System.currentTimeMillis() written out as a decimal string.
	 */
	public FlightCityHisory changeToFlight() {
		FlightCityHisory citycode = new FlightCityHisory();
		citycode.setCityCode(cityCode);
		citycode.setCityName(cityName);
		citycode.setGngj(gngj);
		citycode.setCityId(cityId);
		citycode.setIscitycode(iscitycode);
		citycode.setCreateDate(System.currentTimeMillis() + "");
		return citycode;
	}

	/**
	 * Hotel history is the only conversion that carries sycp.
	 */
	public HotelCityHistory changeToHotel() {
		HotelCityHistory hotel = new HotelCityHistory();
		hotel.setCityCode(cityCode);
		hotel.setCityName(cityName);
		hotel.setGngj(gngj);
		hotel.setCreateDate(System.currentTimeMillis() + "");
		hotel.setSycp(sycp);
		return hotel;
	}
	
	/**
	 * Maps cityCode to the hotel ID, cityJanpin to the short name, cityName to the name and
	 * cityEName to the English name; no timestamp is set because this is not a history entry.
	 */
	public HotelCity changeToHotelCity() {
		HotelCity hotel = new HotelCity();
		hotel.setHotelId(cityCode);
		hotel.setShoteName(cityJanpin);
		hotel.setHotelName(cityName);
		hotel.setHoteleName(cityEName);
		hotel.setGngj(gngj);
		return hotel;
	}

	/**
	 * Train history copies only the code and name plus the timestamp; gngj is not copied.
	 */
	public TrainCityHistory changeToTrain() {
		TrainCityHistory train = new TrainCityHistory();
		train.setCityCode(cityCode);
		train.setCityName(cityName);
		train.setCreateDate(System.currentTimeMillis() + "");
		return train;
	}
	
	/**
	 * The Chinese name becomes the train name and the English name becomes the English train name.
	 */
	public TrainCity changeToTrainCity() {
		TrainCity train = new TrainCity();
		train.setTrainCode(cityCode);
		train.setTrainName(cityName);
		train.setTraineName(cityEName);
		return train;
	}

	public void setSycp(String sycp) {
		this.sycp = sycp;
	}

	String airport;
	String gngj;
	String iscitycode;
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityJanpin() {
		return cityJanpin;
	}

	public void setCityJanpin(String cityJanpin) {
		this.cityJanpin = cityJanpin;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getFirstLetter() {
		// A null or whitespace-only first letter becomes "", so callers that group by letter never
		// get null; for example " " is returned as "".
		return StringUtils.isNotBlank(firstLetter) ? firstLetter : "";
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getSuperCityName() {
		return superCityName;
	}

	public void setSuperCityName(String superCityName) {
		this.superCityName = superCityName;
	}

	public String getCityEName() {
		return cityEName;
	}

	public void setCityEName(String cityEName) {
		this.cityEName = cityEName;
	}

	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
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

	String	provinceName;
	String	gjmc;
	String	shoteName;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public String getShoteName() {
		return shoteName;
	}

	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}

	/**
	 * Type 0 saves flight history, 1 train history and 2 hotel history; any other value saves
	 * nothing and raises no error. Each call builds a fresh history object, so its createDate
	 * reflects this call.
	 */
	public void saveHistory(int type) {
		if (0 == type) {
			VeDbUtils.saveOrUpdateHistoryCity(changeToFlight());
		} else if (1 == type) {
			VeDbUtils.saveOrUpdateHistoryCity(changeToTrain());
		} else if (2 == type) {
			VeDbUtils.saveOrUpdateHistoryCity(changeToHotel());
		}

	}
}
