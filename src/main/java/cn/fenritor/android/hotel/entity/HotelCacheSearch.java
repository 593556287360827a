/*
 * Caches the inputs of one hotel search: the search type, the chosen place, district or keyword,
 * the occupant-count model and the jgs/jgz pair. cleanAll resets the whole query, while
 * cleanKeyWord drops only the place part and first clears the checked state inside the chosen
 * KeyWord. The occupant-count model is created lazily on first read.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;

/**
 * 一次搜索关键字缓存
 *
 */
public class HotelCacheSearch {
	private String range;//半径
	private String desCityId;//目的地城市
	private String sruCityId;//起始点城市
	private int type=1;//搜索类型1关键字搜索2坐标radius搜索3坐标距离搜索 4商圈或地级区搜索
	private HotelPoi poi;
	private KeyWord dis;//商圈
	private DistrictBaseBean bean;
	HotelChooseRzrCountModel rzrscountmodel;
	private boolean isinternationa;//是否是国际
	private String searchKey;
	
	
	/**
	 * Range, both city ids, the international flag and jgs/jgz are kept; type returns to 1 and
	 * searchKey becomes "" rather than null.
	 */
	public void cleanAll(){
		type=1;
		poi=null;
		dis=null;
		bean=null;
		searchKey="";
		rzrscountmodel=null;
	}
	
	public void cleanKeyWord(){
		if(dis!=null){
			// The KeyWord's own check flags are cleared before the reference is dropped, so the
			// same object reads as unchecked wherever else it is held.
			dis.cleanDisChoose();
		}
		
		if(bean!=null){
			bean=null;
		}
		
		// Unlike cleanAll, this leaves type and rzrscountmodel as they are.
		poi=null;
		dis=null;
		searchKey="";
	}
	
	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	public String getDesCityId() {
		return desCityId;
	}
	public void setDesCityId(String desCityId) {
		this.desCityId = desCityId;
	}
	public String getSruCityId() {
		return sruCityId;
	}
	public void setSruCityId(String sruCityId) {
		this.sruCityId = sruCityId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public HotelPoi getPoi() {
		return poi;
	}

	public void setPoi(HotelPoi poi) {
		this.poi = poi;
	}

	public KeyWord getDis() {
		return dis;
	}

	public void setDis(KeyWord dis) {
		this.dis = dis;
	}

	public DistrictBaseBean getBean() {
		return bean;
	}

	public void setBean(DistrictBaseBean bean) {
		this.bean = bean;
	}

	public HotelChooseRzrCountModel getRzrscountmodel() {
		// A default comes from HotelSearchLogic on first read; after cleanAll nulls the field, the
		// next read fetches a new one.
		if(rzrscountmodel==null){
			rzrscountmodel=HotelSearchLogic.getInternationalRzrModel();
		}
		return rzrscountmodel;
	}

	public void setRzrscountmodel(HotelChooseRzrCountModel rzrscountmodel) {
		this.rzrscountmodel = rzrscountmodel;
	}

	public boolean isinternationa() {
		return isinternationa;
	}

	public void setIsinternationa(boolean isinternationa) {
		this.isinternationa = isinternationa;
	}
	
	private String jgs;
	private String jgz;
	
	public String getJgs() {
		return jgs;
	}
	public void setJgs(String jgs) {
		this.jgs = jgs;
	}
	public String getJgz() {
		return jgz;
	}
	public void setJgz(String jgz) {
		this.jgz = jgz;
	}
	
}
