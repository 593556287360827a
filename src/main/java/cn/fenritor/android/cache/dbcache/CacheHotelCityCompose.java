/*
 * Loads hotel cities and hot hotel cities from the xUtils database (manager 1) into CacheTool maps
 * keyed by hotel id, under HOTEL_CITY and HOTEL_CITY_HOT plus this instance's cacheKey, then
 * answers grouped lists, hot lists, code lookups and keyword searches from those maps.
 * getHotelCityByCode and both search methods call loadData when the HOTEL_CITY entry is missing.
 * getAllHotelCity and getHotHotelCity read only what is already cached and return empty results
 * otherwise. Because cacheKey is part of every cache key, an instance with a different key sees
 * none of the data loaded by another.
 */
package cn.fenritor.android.cache.dbcache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheTool.KindState;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

@SuppressLint("DefaultLocale")
public class CacheHotelCityCompose extends CacheDatabase{
	private String cacheKey;
	/**
	 * Shared instance built lazily by getInstance with the "default" key; instances made through
	 * the constructors are separate objects that may use other keys.
	 */
	private static CacheHotelCityCompose hotelcitycompose;
	public CacheHotelCityCompose(String str) {
		super();
		cacheKey = str;
	}
	public CacheHotelCityCompose() {
		super();
		cacheKey = "default";
	}
	public static CacheHotelCityCompose getInstance(){
		if(hotelcitycompose==null){
			hotelcitycompose = new CacheHotelCityCompose();
			return hotelcitycompose;
		}else {
			return hotelcitycompose;
		}
	}
	public String getCacheKey() {
		return cacheKey;
	}
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
	@Override
	public void loadData() {
		loadHotelCityData();
		loadHotelHotCityData();
	}
	/**
	 * 获取HOTEL热门城市数据并缓存...
	 */
	public void loadHotelHotCityData(){
		Map<String, HotelHotCity> map2 = new HashMap<String, HotelHotCity>();
        try {
			// Rows are keyed by hotel id, so a later row with the same id replaces an earlier one.
			List<HotelHotCity> all2 = VeApplication.getXDbManager(1).findAll(HotelHotCity.class);
			if (all2 != null) {
			for (HotelHotCity acd : all2) {
            	map2.put(acd.getHotelId(), acd);
            }
			}
			// This runs even when findAll returned null, so HOTEL_CITY_HOT then holds an empty map
			// rather than nothing.
			putHotCity(map2, KindState.HOTEL_CITY_HOT);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取HOTEL城市数据并缓存...
	 */
	public void loadHotelCityData(){
		try {
			// Whatever order the query gives is lost, because the rows pass through a HashSet and
			// a HashMap below.
			Selector  sqlQuery = VeApplication.getXDbManager(1).selector(HotelCity.class).orderBy("shotename", false);
			List<HotelCity> result = sqlQuery.findAll();
			
			// On a null result nothing is stored, so HOTEL_CITY stays absent and the lazy-loading
			// lookups will query the database again on their next call.
			if(result!=null) {
				Map<String, HotelCity> hotelMap = new HashMap<String, HotelCity>();
	
                // The HashSet drops rows that are equal under HotelCity's equals and hashCode;
                // rows that differ but share an id still collapse in hotelMap, where the last one
                // wins.
                List<HotelCity> mList = new ArrayList<HotelCity>(new HashSet<>(result));
                for (HotelCity acd : mList) {
                	hotelMap.put(acd.getHotelId(), acd);
                }
                putCity(hotelMap, KindState.HOTEL_CITY);
			}
			
				
			} catch (DbException e) {
				e.printStackTrace();
			}
	}
	private void putCity(Map<String,HotelCity>map,KindState state){
		// The three-argument set gives Integer.MAX_VALUE seconds, so these entries do not expire
		// in practice.
		CacheTool.set(state, cacheKey, map);
	}
	private void putHotCity(Map<String,HotelHotCity>map,KindState state){
		CacheTool.set(state, cacheKey, map);
	}
	/**
	 * 获取以首字母分组的酒店城市集合
	 * @param state
	 * @return HashMap<String,List<CityContent>>
	 */
	public HashMap<String,List<CityContent>> getAllHotelCity( String gngj, KindState state,String sycp){
		HashMap<String,List<CityContent>> strMap = new HashMap<String,List<CityContent>>();
		// The caller's state picks the cache slot; only the key comes from this instance.
		Map<String,HotelCity> hotelMap = (Map<String,HotelCity>)CacheTool.get(state, cacheKey);
		if(hotelMap!=null){
			Iterator<Entry<String, HotelCity>> iterator = hotelMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, HotelCity> next = iterator.next();
				HotelCity value = next.getValue();
				if(value!=null){
					
					String firstLetter = value.getFirstLetter();
					// An empty or null city sycp becomes "", so contains below never runs on null;
					// such a city passes only when the sycp argument is "". The argument itself
					// must not be null.
					String sycp1 = "";
					if(TextUtils.isEmpty(value.getSycp())){
						sycp1 = "";
					}else{
						sycp1 = value.getSycp();
					}
					
					// For example, with gngj "1" and sycp "2", a city whose gngj is "1", whose
					// first letter is "b" and whose sycp is "1,2" is kept. A blank gngj keeps
					// nothing.
					if (StringUtils.isNotBlank(gngj)&&gngj.equals(value.getGngj())&&StringUtils.isNotBlank(firstLetter)&&sycp1.contains(sycp)) {
						// Groups use the upper-cased letter, so "b" and "B" share one list.
						if (strMap.get(firstLetter.toUpperCase())==null) {
							List<CityContent> list=new ArrayList<CityContent>();
							strMap.put(firstLetter.toUpperCase(), list);
						}
						strMap.get(firstLetter.toUpperCase()).add(value.changeTo());
					}
					
				}
			}
		}
		return strMap;
	}
	
	
	/**
	 * 取酒店热门城市集合数据
	 * @param kindState
	 */
	public  List<CityContent> getHotHotelCity(String gngj,KindState kindState){

		List<CityContent> strList=new ArrayList<CityContent>();
		Map<String,HotelHotCity> hmap=(Map<String, HotelHotCity>) CacheTool.get(kindState, cacheKey);
		if (hmap!=null) {
			Iterator<java.util.Map.Entry<String, HotelHotCity>> iterator = hmap.entrySet().iterator();
			while (iterator.hasNext()) {
				java.util.Map.Entry<String, HotelHotCity> entry = iterator.next();
				HotelHotCity value = entry.getValue();
				// Hot cities are filtered only on gngj; list order follows HashMap iteration.
				if (value!=null&&StringUtils.isNotBlank(gngj)&&gngj.equals(value.getGngj())) {
					strList.add(value.changeTo());
				}
			}
		}
		return strList;
	}
	/**
	 * 通过code查询酒店城市
	 * @param code
	 */
	public HotelCity getHotelCityByCode(String code){
		// A missing entry triggers loadData, which reloads both kinds. The map can still be null
		// if the query returned null or failed.
		Map<String,HotelCity> m=(Map<String,HotelCity> )CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		if (m==null) {
			loadData();
			m=(Map<String,HotelCity> )CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		}
		if (m!=null&&!m.isEmpty()) {
			// code is matched against the hotel id that keys the map.
			return m.get(code);
		}else {
			return null;
		}
	}	
	/**
	 * 根据关键字拼音搜索城市
	 */
	public List<CityContent> searchCityByLike(String keyWord, String gngj){
		List<CityContent> strList=new ArrayList<CityContent>();
		Map<String,HotelCity>m=(Map<String,HotelCity>)CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		if (m==null) {
			loadData();
			m=(Map<String,HotelCity>)CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		}
		if (m==null) {
			return strList;
		}
		Collection<HotelCity> values = m.values();
		for (HotelCity cityContent : values) {
			// Unlike getAllHotelCity, gngj and keyWord must be non-null here. keyWord is matched
			// as given against id and name, and upper-cased against the two other name fields, so
			// "bj" finds a shoteName of "BJ".
			if (gngj.equals(cityContent.getGngj())) {
				if ((StringUtils.isNotBlank(cityContent.getHotelId())&&cityContent.getHotelId().contains(keyWord))||
						(StringUtils.isNotBlank(cityContent.getHotelName())&&cityContent.getHotelName().contains(keyWord))||
						(StringUtils.isNotBlank(cityContent.getHoteleName())&&cityContent.getHoteleName().contains(keyWord.toUpperCase()))||
							(StringUtils.isNotBlank(cityContent.getShoteName())&&cityContent.getShoteName().contains(keyWord.toUpperCase()))) {
					strList.add(cityContent.changeTo());
				}
			}
		}
		return strList;
	}
	/**
	 * 根据关键字拼音搜索城市
	 */
	public List<HotelCity> searchHotelCityByLike(String keyWord,String gngj){
		List<HotelCity> strList=new ArrayList<HotelCity>();
		Map<String,HotelCity>m=(Map<String,HotelCity>)CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		if (m==null) {
			loadData();
			m=(Map<String,HotelCity>)CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		}
		if (m==null) {
			return strList;
		}
		Collection<HotelCity> values = m.values();
		for (HotelCity cityContent : values) {
			// Same filter as searchCityByLike, but the cached HotelCity objects themselves are
			// returned instead of changeTo results.
			if (gngj.equals(cityContent.getGngj())) {
				if ((StringUtils.isNotBlank(cityContent.getHotelId())&&cityContent.getHotelId().contains(keyWord))||
						(StringUtils.isNotBlank(cityContent.getHotelName())&&cityContent.getHotelName().contains(keyWord))||
						(StringUtils.isNotBlank(cityContent.getHoteleName())&&cityContent.getHoteleName().contains(keyWord.toUpperCase()))||
							(StringUtils.isNotBlank(cityContent.getShoteName())&&cityContent.getShoteName().contains(keyWord.toUpperCase()))) {
					strList.add(cityContent);
				}
			}
		}
		return strList;
	}
}
