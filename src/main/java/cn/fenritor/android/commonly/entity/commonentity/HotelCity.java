/*
 * Stores one hotel city as a row of the hotelCitys table through xUtils column annotations and
 * turns it into a CityContent. Rows come from HotelCityRes.changeTo, which may already have
 * replaced an empty province with cty. This class declares no superclass and is not Serializable,
 * so changeTo here is a plain method, not an override.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "hotelCitys")
public class HotelCity {
	@Column(name = "id",isId = true)
	private int id;
	
	@Column(name = "hotelid")
	private String hotelId;
	
	@Column(name = "hotelname")
	private String hotelName;
	
	@Column(name = "hotelename")
	private String hoteleName;
	
	@Column(name = "shotename")
	private String shoteName;//简拼
	
	@Column(name = "provincename")
	private String provinceName;
	
	@Column(name = "prefecturelevelcity")
	private String prefecturelevelCity;
	
	@Column(name = "domeflag")
	private String gngj;
	
	@Column(name = "sycp")
	private String sycp;


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getHotelId() {
		return hotelId;
	}


	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}


	public String getHotelName() {
		return hotelName;
	}


	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}


	public String getHoteleName() {
		return hoteleName;
	}


	public void setHoteleName(String hoteleName) {
		this.hoteleName = hoteleName;
	}


	public String getShoteName() {
		return shoteName;
	}


	public void setShoteName(String shoteName) {
		this.shoteName = shoteName;
	}


	public String getProvinceName() {
		return provinceName;
	}


	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}


	public String getPrefecturelevelCity() {
		return prefecturelevelCity;
	}


	public void setPrefecturelevelCity(String prefecturelevelCity) {
		this.prefecturelevelCity = prefecturelevelCity;
	}


	public String getGngj() {
		return gngj;
	}


	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	

	public String getSycp() {
		return sycp;
	}


	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	
	/**
	 * Several fields feed two targets: hotelId sets both CityId and CityCode, shoteName both
	 * ShoteName and CityJanpin, and provinceName both ProvinceName and Gjmc. The first letter
	 * comes from getFirstLetter, so it always agrees with shoteName.
	 */
	public CityContent changeTo(){
		CityContent item=new CityContent();
		item.setCityId(hotelId);
		item.setFirstLetter(getFirstLetter());
		item.setCityCode(hotelId);
		item.setCityName(hotelName);
		item.setCityEName(hoteleName);
		item.setSuperCityName(prefecturelevelCity);
		item.setProvinceName(provinceName);
		item.setShoteName(shoteName);
		item.setCityJanpin(shoteName);
		item.setGngj(gngj);
		item.setSycp(sycp);
		item.setGjmc(provinceName);
		return item;
	}
	
	/**
	 * Same rule as FlightHotCity: the upper-cased first character of a non-blank shoteName,
	 * otherwise "".
	 */
	public String getFirstLetter(){
		String res="";
		if(StringUtils.isNotBlank(shoteName)){
			res=shoteName.substring(0,1).toUpperCase();
		}
		return res;
	}




}
