/*
 * Builds a hotel-list search from cached state and fills the shared GetHotelListRequest held in
 * HotelCache. The current city comes from saved preferences, the app's located place or a fixed
 * default. fromatHotelListSearchRequest is the entry point: it runs the city, filter,
 * keyword-or-nearby, range, date and domestic/international steps in that order, and each step
 * writes fields of the same request object. Filter labels for display are joined from the checked
 * items of a base-data response, and small helpers toggle a clear icon and build a default guest
 * model.
 */
package cn.fenritor.android.hotel.logic;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelSearchLogic {
    /**
     * 获取当前入住城市
     */
	public static CityContent getCurrentCity() {
		// Sources are tried in this order: the saved search-history name and code, then the first
		// place in VeApplication.nearPlaceResponse, then the plain history name and code, then a
		// fixed city id and name.
		CityContent city = new CityContent();
		String nameStr = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_NAME");
		String codeStr = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_CODE");
		String	gngj = SharedPreferencesUtils.get("HOTEL_CITY_SEARCHHISTORY_GNGJ");
		String nameStr2 = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
		String codeStr2 = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
		if (StringUtils.isNotBlank(nameStr)&&StringUtils.isNotBlank(codeStr)) {
			city.setCityId(codeStr);
			// In this branch the city id comes from the search-history code, but the city code
			// comes from the plain history code, which may be blank.
			city.setCityCode(codeStr2);
			city.setCityName(nameStr);
			city.setGngj(gngj);
		}else{
			if(VeApplication.nearPlaceResponse!=null&&VeApplication.nearPlaceResponse.getDzjh()!=null&&!VeApplication.nearPlaceResponse.getDzjh().isEmpty()&&VeApplication.nearPlaceResponse.getDzjh().get(0)!=null){
				Dzdx dzdx = VeApplication.nearPlaceResponse.getDzjh().get(0);
				// A cached city entry for the place's city number is preferred. If that entry is
				// missing or converts to null, the place's own name is used, and its number fills
				// both the id and the code.
				HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(dzdx.getCsbh());
				if(hotelCityByCode!=null){
					CityContent changeCity = hotelCityByCode.changeTo();
					if(changeCity!=null){
						city =changeCity;
					}else{
						city.setCityName(dzdx.getCsmc());
						city.setCityId(dzdx.getCsbh());  
						city.setCityCode(dzdx.getCsbh());
					}
				}else{
					city.setCityName(dzdx.getCsmc());
					city.setCityId(dzdx.getCsbh());  
					city.setCityCode(dzdx.getCsbh());
				}
				
			}else{
				if(StringUtils.isNotBlank(nameStr2)&&StringUtils.isNotBlank(codeStr2)){
					city.setCityId(codeStr2);
					city.setCityCode(codeStr2);
					city.setCityName(nameStr2);
				}else{
					// The fixed fallback still takes its city code from the plain history code, so
					// the code can be blank while the id is set.
					city.setCityId("10119");
					city.setCityCode(codeStr2);
					city.setCityName("北京");
				}
				
			}
		}
		return city;
	}


	/**
	 * Passing true makes the icon clickable and shows the delete image; passing false disables
	 * clicks and shows the arrow.
	 */
	public static void doCleanShwo(ImageView editicon,boolean isVisble) {
		editicon.setClickable(isVisble);
		if (isVisble) {
			editicon.setImageResource(R.drawable.icon_del);
		}else {
			editicon.setImageResource(R.mipmap.arrow_more);
		}
	}


	/**
	 * Each of the seven lists is scanned from index 1, so its first entry never appears in the
	 * label. Every checked entry is appended with a leading comma, which the final substring
	 * strips: two checked names A and B build ",A,B" and return "A,B". A null response, or one
	 * with no checked entries, returns 不限.
	 */
	public static String formatScreenChooseShowValue(HotelBaseDataListResponse mResponse2) {
		StringBuilder builder=new StringBuilder();
		if (null!=mResponse2) {
			//处理价格
			ArrayList<BaseDataPrice> prices = mResponse2.getJgjh();
			if (null!=prices&&!prices.isEmpty()) {
				int size = prices.size();
				for (int i = 1; i < size; i++) {
					BaseDataPrice bword = prices.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getQc());
					}
				}
			}
			//酒店星级
			ArrayList<BaseDataStar> stars = mResponse2.getXjjh();
			if (null!=stars&&!stars.isEmpty()) {
				int size = stars.size();
				for (int i = 1; i < size; i++) {
					BaseDataStar bword = stars.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getXjmc());
					}
				}
			}
			//经济连锁
			ArrayList<BaseDataBrand> economyBrands = mResponse2.getJjppjh();
			if (null!=economyBrands&&!economyBrands.isEmpty()) {
				int size = economyBrands.size();
				for (int i = 1; i < size; i++) {
					BaseDataBrand bword = economyBrands.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getJc());
					}
				}
			}
			//国际品牌
			ArrayList<BaseDataBrand> foreignBrands = mResponse2.getGjppjh();
			if (null!=foreignBrands&&!foreignBrands.isEmpty()) {
				int size = foreignBrands.size();
				for (int i = 1; i < size; i++) {
					BaseDataBrand bword = foreignBrands.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getJc());
					}
				}
			}
			//合资品牌
			ArrayList<BaseDataBrand> jointBrands = mResponse2.getHhppjh();
			if (null!=jointBrands&&!jointBrands.isEmpty()) {
				int size = jointBrands.size();
				for (int i = 1; i < size; i++) {
					BaseDataBrand bword = jointBrands.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getJc());
					}
				}
			}
			
			//酒店主题
			ArrayList<BaseDataTheme> themes = mResponse2.getZtjh();
			if (null!=themes&&!themes.isEmpty()) {
				int size = themes.size();
				for (int i = 1; i < size; i++) {
					BaseDataTheme bword = themes.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getZtjc());
					}
				}
			}
			//酒店设施
			ArrayList<BaseDataFacilitie> facilities = mResponse2.getSsjh();
			if (null!=facilities&&!facilities.isEmpty()) {
				int size = facilities.size();
				for (int i = 1; i < size; i++) {
					BaseDataFacilitie bword = facilities.get(i);
					if (null!=bword&&bword.isChecked()) {
						builder.append(","+bword.getSsjc());
					}
				}
			}
		}
		// A builder of length 1 holds only the comma from one checked entry with an empty name, so
		// that case also returns 不限.
		return builder.length()>1?builder.substring(1):"不限";
	}


	/**
	 * Type 1 is a keyword search and type 2 a nearby search. Any other type, such as 3, skips the
	 * keyword/nearby step and keeps the existing szcs. When VeApplication's hotel code is 0,
	 * formatKeyWorderRequest and formatSurrRequest are used; otherwise their New variants are
	 * used.
	 */
	public static void fromatHotelListSearchRequest(int type, HotelCache hotelCache) {
		GetHotelListRequest mGetHotelListRequest = hotelCache.getHotelListRequest();
		HotelCacheSearch cacheSearch = hotelCache.getCacheSearch();
		// city_id 设置
		formatCityId(type, hotelCache);
		// 提交筛选条件格式转换 处理价格 处理主题 品牌 星级
		formatScreenRequest(type, hotelCache);
		// 拼装关键字
		if (1 == type) {
			if(VeApplication.getInstance().getHotelCode()==0){
				formatKeyWorderRequest(mGetHotelListRequest, cacheSearch);
			}else{
				formatNewKeyWorderRequest(mGetHotelListRequest, cacheSearch);
			}
			} else if (2 == type) {
				if(VeApplication.getInstance().getHotelCode()==0){
					formatSurrRequest(hotelCache);
				}else{
					formatNewSurrRequest(hotelCache);
				}
			}
		//自定义范围 缓存参数
		fromatRange((2==type),mGetHotelListRequest, cacheSearch);
		mGetHotelListRequest.setRzrq(hotelCache.getCheckInDay());
		mGetHotelListRequest.setLdrq(hotelCache.getCheckOutDay());
		// An international search sends gngj "0" and a domestic one sends "1".
		if (cacheSearch.isinternationa()) {
			mGetHotelListRequest.setGngj("0");
		} else {
			mGetHotelListRequest.setGngj("1");
		}
	}
	/**
	 * 按搜索类型设置城市ID
	 */
	private static void formatCityId(int type, HotelCache hotelCache) {
			// The sort rule is cleared on every search. The type is stored on the cache search so
			// later readers of the cache can see it.
			hotelCache.getHotelListRequest().setPxgz(null);
			HotelCacheSearch cacheSearch = hotelCache.getCacheSearch();
			cacheSearch.setType(type);
			if (1 == type) {
				hotelCache.getHotelListRequest().setSzcs(cacheSearch.getDesCityId());
				Log.e("--getDesCityId--", ""+cacheSearch.getDesCityId());
			}  else if(2 == type){
				hotelCache.getHotelListRequest().setSzcs("");
			}
		}
	/**
	 * 格式转换提交筛选条件
	 * @param type
	 */
	public static void formatScreenRequest(int type,HotelCache hotelCache) {
		//1,获取要保存的搜索条件
		HotelBaseDataListResponse baseData=null;
		HotelBaseDataListResponse baseData2=null;
		// The international flag is read from the HotelCache singleton, not from the hotelCache
		// argument.
		boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
		baseData = hotelCache.getBaseData(isinternationa);
		baseData2 = hotelCache.getBaseData2();
		HotelBaseDataListResponse mbean=baseData;
		GetHotelListRequest mHotelListRequest = hotelCache.getHotelListRequest();
		// Type 3 reads its filters from getBaseData2; every other type uses the base data for the
		// current international flag.
		if (3==type) {
			mbean=baseData2;
		}
		// With no base data the method returns early, so the request keeps whatever brand, price,
		// star, facility and theme values it already held.
		if (null==mbean) {
			return;
		}
		//处理品牌
		mHotelListRequest.setJdpp(mbean.getBrandSearchCode());
		
		BaseDataPrice pricebean = mbean.getPriceSearchBround();
		if (null!=pricebean) {
			//处理价格
			mHotelListRequest.setJgs(pricebean.getJgs());
			mHotelListRequest.setJgz(pricebean.getJgz());
			// For international searches the picked bounds are also saved on the singleton's cache
			// search.
			if(isinternationa){
				HotelCache.getInstance().getCacheSearch().setJgs(pricebean.getJgs());
				HotelCache.getInstance().getCacheSearch().setJgz(pricebean.getJgz());
			}
		}else {
			mHotelListRequest.setJgs(null);
			mHotelListRequest.setJgz(null);
		}
		
		// This overwrites the bounds set above with the cached ones. So when no price bound is
		// picked, an earlier cached international range is still sent.
		if(isinternationa){
			String jgs = HotelCache.getInstance().getCacheSearch().getJgs();
			String jgz = HotelCache.getInstance().getCacheSearch().getJgz();
			mHotelListRequest.setJgs(jgs);
			mHotelListRequest.setJgz(jgz);
		}
		//处理星级
		mHotelListRequest.setXj(mbean.getHotelStartSearchCode());
		//处理设施
		mHotelListRequest.setJdxxsslbjh(mbean.getFacitSearchCoder());
		//处理主题
		mHotelListRequest.setJdzt(mbean.getThemeSearchCoder());
	}
	/**
	 * 设置周边定位经纬度（百度常用的经纬度）
	 * @param hotelCache
	 */
	private static void formatSurrRequest(HotelCache hotelCache) {
		// This nearby format sends lx "4", clears the name, and uses VeApplication's stored
		// longitude and latitude as the coordinates.
		GetHotelListRequest mHotelListRequest = hotelCache.getHotelListRequest();
		// 附近
		mHotelListRequest.setLx("4");
		mHotelListRequest.setJdzwmc("");
		// 经纬度上送百度经纬度
		mHotelListRequest.setBdjd(String.valueOf(VeApplication.mlontitude));
		mHotelListRequest.setBdwd(String.valueOf(VeApplication.mlatitude));
	}
	/**
	 * Same as formatSurrRequest except that lx is "2".
	 */
	private static void formatNewSurrRequest(HotelCache hotelCache) {
		GetHotelListRequest mHotelListRequest = hotelCache.getHotelListRequest();
		// 附近
		mHotelListRequest.setLx("2");
		mHotelListRequest.setJdzwmc("");
		// 经纬度上送百度经纬度
		mHotelListRequest.setBdjd(String.valueOf(VeApplication.mlontitude));
		mHotelListRequest.setBdwd(String.valueOf(VeApplication.mlatitude));
	}
	/**
	 * 处理自定义范围
	 * @param isAys
	 * @param mHotelListRequest
	 */
	private static void fromatRange(boolean isAys,GetHotelListRequest mHotelListRequest,HotelCacheSearch mhotelCacheSearch) {
		// 自定义范围 
		if (isAys) {
			String range = mhotelCacheSearch.getRange();
			mHotelListRequest.setJl(range);
		}else {
			mHotelListRequest.setJl(null);
		}
	}
	
	/**
	 * 关键字封装
	 * @param mHotelListRequest
	 * @param mHotelCacheSearch
	 */
	public static void formatKeyWorderRequest(GetHotelListRequest mHotelListRequest,HotelCacheSearch mHotelCacheSearch) {
		
		// Typed text takes precedence, then a hot POI, then a chosen keyword. With none of them,
		// lx, the coordinates, the name and the district are all blanked.
		HotelPoi mPoi = mHotelCacheSearch.getPoi();
		
		KeyWord mKeyWorderCity = mHotelCacheSearch.getDis();
		
		String searchKey = mHotelCacheSearch.getSearchKey();
		//自由输入
		if (StringUtils.isNotBlank(searchKey)) {
			mHotelListRequest.setJdzwmc(searchKey);
			mHotelListRequest.setSqxzq("");
			mHotelListRequest.setBdjd("");
			mHotelListRequest.setBdwd("");
			// Typed text becomes a name search with lx "3", and the district and coordinates are
			// cleared.
			mHotelListRequest.setLx("3");
		}else {
			// 处理lx 经纬度 景点中文名称
			// 热门景点
			if (null != mPoi) {
				mHotelListRequest.setJdzwmc("");
				mHotelListRequest.setSqxzq("");
				mHotelListRequest.setBdjd(mPoi.getBdjd());
				mHotelListRequest.setBdwd(mPoi.getBdwd());;
				mHotelListRequest.setLx("2");
			} else if (null != mKeyWorderCity) {
				mHotelListRequest.setBdjd(mKeyWorderCity.getJd());
				mHotelListRequest.setBdwd(mKeyWorderCity.getWd());
				// lx is copied from the keyword's own type; types "1" and "6" may switch it to "2"
				// below.
				mHotelListRequest.setLx(mKeyWorderCity.getFllx());
				mHotelListRequest.setJdzwmc("");
				mHotelListRequest.setSqxzq(mKeyWorderCity.getCode());
				if("1".equals(mKeyWorderCity.getFllx())){//判断行政区
					TradingArea tradingAreaBean = mKeyWorderCity.getCheckSQ();
					// A district keyword with a specific trading area (anything but 不限) becomes a
					// coordinate search on that area's point, and the district code is dropped.
					if(tradingAreaBean!=null&&!"不限".equals(tradingAreaBean.getSqmc())){//选择了一个具体的商圈
						mHotelListRequest.setSqxzq("");
						mHotelListRequest.setBdjd(tradingAreaBean.getSqjd());
						mHotelListRequest.setBdwd(tradingAreaBean.getSqwd());;
						mHotelListRequest.setLx("2");
					}
					
				}
				else	if("6".equals(mKeyWorderCity.getFllx())){//判断地铁线路
						MetroStation tradingAreaBean2 = mKeyWorderCity.getCheckZD();
						// A metro-line keyword with a chosen station becomes a coordinate search
						// on the station's point, and the district code is dropped.
						if(tradingAreaBean2!=null){//选择了一个具体的地铁站
							mHotelListRequest.setSqxzq("");
							mHotelListRequest.setBdjd(tradingAreaBean2.getZdjd());
							mHotelListRequest.setBdwd(tradingAreaBean2.getZdwd());;
							mHotelListRequest.setLx("2");
						}
					}
			}else{
					mHotelListRequest.setBdjd("");
					mHotelListRequest.setBdwd("");
					mHotelListRequest.setLx("");
					mHotelListRequest.setJdzwmc("");
					mHotelListRequest.setSqxzq("");
			}
		}
	}
	/**
	 * 关键字封装
	 * @param mHotelListRequest
	 * @param mHotelCacheSearch
	 */
	public static void formatNewKeyWorderRequest(GetHotelListRequest mHotelListRequest,HotelCacheSearch mHotelCacheSearch) {
		// Uses the same precedence as formatKeyWorderRequest, but the second choice is a
		// DistrictBaseBean instead of a KeyWord, and a POI is split by its dnm.
		Log.e("-------", "--formatNewKeyWorderRequest---");
		HotelPoi mPoi = mHotelCacheSearch.getPoi();
		DistrictBaseBean bean = mHotelCacheSearch.getBean();
		String searchKey = mHotelCacheSearch.getSearchKey();
		//自由输入
		if (StringUtils.isNotBlank(searchKey)) {
			Log.e("---关键字-（无搜索列表）查询-", "----");
			mHotelListRequest.setJdzwmc(searchKey);
			mHotelListRequest.setSqxzq("");
			mHotelListRequest.setBdjd("");
			mHotelListRequest.setBdwd("");
			mHotelListRequest.setLx("3");
		}else {
			// 处理lx 经纬度 景点中文名称
			if (null != mPoi) {
				Log.e("---关键字点击列表-  查询-", "----");
				String pnm = mPoi.getPnm();//关键字
				String dnm = mPoi.getDnm();//区域
				Log.e("---poigetDzlx--", dnm +"--");
				// A POI whose dnm is 酒店 is searched by its name pnm with lx "3". Its coordinates
				// are not written, so bdjd and bdwd keep whatever the request already held. Any
				// other POI becomes a coordinate search with lx "2".
				if(!TextUtils.isEmpty(dnm)&&dnm.equals("酒店")){
					mHotelListRequest.setLx("3");
					mHotelListRequest.setJdzwmc(pnm);
				}else{				
					mHotelListRequest.setLx("2");
					mHotelListRequest.setBdjd(mPoi.getBdjd());
					mHotelListRequest.setBdwd(mPoi.getBdwd());;
				}
				mHotelListRequest.setSqxzq("");
			} else if (null != bean) {
				Log.e("--地标查询---", "----");
				Log.e("--bean-", bean.getBdjd()+"  "+bean.getBdwd()+"  "+bean.getSyqbh());
				mHotelListRequest.setBdjd(bean.getBdjd());
				mHotelListRequest.setBdwd(bean.getBdwd());
				// The landmark's own fllx and syqbh are sent as lx and as the district code.
				mHotelListRequest.setLx(bean.getFllx());
				mHotelListRequest.setJdzwmc("");
				mHotelListRequest.setSqxzq(bean.getSyqbh());
			}else{
				Log.e("-----其他情况查询-------", "----------");
					mHotelListRequest.setBdjd("");
					mHotelListRequest.setBdwd("");
					mHotelListRequest.setLx("");
					mHotelListRequest.setJdzwmc("");
					mHotelListRequest.setSqxzq("");
			}
		}
	}

	/**
	 * Sets only the child ages on a new model: three slots, each shown as 不携带 with an empty value.
	 */
	public static HotelChooseRzrCountModel getInternationalRzrModel() {
		HotelChooseRzrCountModel countModel = new HotelChooseRzrCountModel();
		ArrayList<ChildrenChooseAge> lst = new ArrayList<ChildrenChooseAge>();
		for (int i = 0; i < 3; i++) {
			ChildrenChooseAge age = new ChildrenChooseAge();
			age.setShowvalue("不携带");
			age.setValue("");
			lst.add(age);
		}
		countModel.setChildrenChooseAges(lst);
		return countModel;
	}
}
