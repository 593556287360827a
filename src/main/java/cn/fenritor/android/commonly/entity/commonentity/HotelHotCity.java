/*
 * Stores one hot hotel city as a row of the hotelHotCitys table; its columns match those of
 * hotelCitys, so the two tables hold rows of the same shape. changeTo turns a row into a
 * CityContent but fills fewer fields than HotelCity.changeTo.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "hotelHotCitys")
public class HotelHotCity{	
	@Column(name = "id",isId = true)
	private int id;
	
	@Column(name = "hotelid")
	private String hotelId;
	
	@Column(name = "hotelname")
	private String hotelName;
	
	@Column(name = "hotelename")
	private String hoteleName;
	
	@Column(name = "shotename")
	private String shoteName;
	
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
	public String getSycp() {
		return sycp;
	}


	public void setSycp(String sycp) {
		this.sycp = sycp;
	}


	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
	/**
	 * hotelId sets both CityId and CityCode, and shoteName sets only CityJanpin. hoteleName and
	 * provinceName are not passed on, and the ShoteName and Gjmc values that HotelCity fills are
	 * left untouched here.
	 */
	public CityContent changeTo(){
		CityContent item=new CityContent();
		item.setCityId(hotelId);
		item.setFirstLetter(getFirstLetter());
		item.setCityCode(hotelId);
		item.setCityName(hotelName);
		item.setSuperCityName(prefecturelevelCity);
		item.setCityJanpin(shoteName);
		item.setGngj(gngj);
		item.setSycp(sycp);
		return item;
	}
	
	/**
	 * Returns "" for a null, empty or whitespace-only shoteName, otherwise its first character
	 * upper-cased, so "gz" gives "G".
	 */
	public String getFirstLetter(){
		String res="";
		if(StringUtils.isNotBlank(shoteName)){
			res=shoteName.substring(0,1).toUpperCase();
		}
		return res;
	}
	
}
