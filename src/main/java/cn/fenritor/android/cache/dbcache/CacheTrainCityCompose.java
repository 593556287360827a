/*
 * Fills the TRAIN_CITY cache slot with train cities keyed by train code, first from a
 * TrainCityMapRes saved in SharedPreferences and otherwise from the xUtils database, then answers
 * grouped lists, code lookups and keyword searches from that map. Only getTrainCity loads on
 * demand; getAllTrainCity and searchCityByLike return empty results until loadData has run. As
 * with the hotel cache, cacheKey is part of the cache key, so instances with different keys do not
 * share data.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.cache.dbcache.CacheTool.KindState;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityMapRes;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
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

public class CacheTrainCityCompose extends CacheDatabase{
	private String cacheKey;
	private static CacheTrainCityCompose traincitycompose;
	public CacheTrainCityCompose(String str) {
		super();
		cacheKey = str;
	}
	public CacheTrainCityCompose() {
		super();
		cacheKey = "default";
	}
	public static CacheTrainCityCompose getInstance(){
		if(traincitycompose==null){
			traincitycompose = new CacheTrainCityCompose();
			return traincitycompose;
		}else {
			return traincitycompose;
		}
	}
	@Override
	public void loadData() {
		TrainCityMapRes object = SharedPreferencesUtils.getObject("CacheTool.KindState.TRAIN_CITY", TrainCityMapRes.class);
		// A saved map with at least one entry wins, and the database is not queried at all.
		if(object!=null&&object.getAcdmap()!=null&&object.getAcdmap().size()>0){
			putCity(object.getAcdmap());
		}else{
			try {
				Selector  sqlQuery = VeApplication.getXDbManager(1).selector(TrainCity.class).orderBy("shotename", false);
				List<TrainCity> result = sqlQuery.findAll();
				Map<String, TrainCity> trainMap = new HashMap<String, TrainCity>();
                // A null query result makes the HashSet constructor throw; the catch below absorbs
                // it and nothing is cached, so the next getTrainCity call tries again.
                List<TrainCity> mList = new ArrayList<TrainCity>(new HashSet<>(result));
                for (TrainCity acd : mList) {
                	// Duplicate train codes collapse to the last row seen.
                	trainMap.put(acd.getTrainCode(), acd);
                }
                putCity(trainMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public String getCacheKey() {
		return cacheKey;
	}
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
	private void putCity(Map<String,TrainCity>map){
		CacheTool.set(KindState.TRAIN_CITY, cacheKey, map);
	}
	/**
	 * 获取以首字母分组的火车城市集合
	 * @return HashMap<String,List<CityContent>>
	 */
	public HashMap<String,List<CityContent>> getAllTrainCity(){
		HashMap<String,List<CityContent>> strMap = new HashMap<String,List<CityContent>>();
		Map<String,TrainCity> trainMap = (Map<String,TrainCity>)CacheTool.get(KindState.TRAIN_CITY, cacheKey);
		if(trainMap!=null){
			Iterator<Entry<String, TrainCity>> iterator = trainMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, TrainCity> next = iterator.next();
				TrainCity value = next.getValue();
				if(value!=null){
					String firstLetter = value.getFirstLetter();
						if (StringUtils.isNotBlank(firstLetter)) {
							// Unlike the hotel cache, the letter is not upper-cased, so "a" and
							// "A" form separate groups.
							if (strMap.get(firstLetter)==null) {
								List<CityContent> list=new ArrayList<CityContent>();
								strMap.put(firstLetter, list);
							}
							strMap.get(firstLetter).add(value.changeTo());
						}
				}
			}
		}
		return strMap;
	}
	/**
	 * 通过code查询火车城市
	 * @param code
	 */
	public TrainCity getTrainCity(String code){
		// A missing entry triggers loadData once, and the result is null if the map is still
		// absent or empty.
		Map<String,TrainCity> m=(Map<String,TrainCity> )CacheTool.get(KindState.TRAIN_CITY, cacheKey);
		if (m==null) {
			loadData();
			m=(Map<String,TrainCity> )CacheTool.get(KindState.TRAIN_CITY, cacheKey);
		}
		if (m!=null&&!m.isEmpty()) {
			return m.get(code);
		}else {
			return null;
		}
	}	
	/**
	 * 根据关键字拼音搜索城市
	 */
	public List<CityContent> searchCityByLike(String keyWord){
		List<CityContent> strList=new ArrayList<CityContent>();
		// No load on demand here: an unloaded cache yields an empty list.
		Map<String,TrainCity>m=(Map<String,TrainCity>)CacheTool.get(KindState.TRAIN_CITY, cacheKey);
		if (m==null) {
			return strList;
		}
		Collection<TrainCity> values = m.values();
		for (TrainCity cityContent : values) {
			// keyWord must be non-null; it is matched as given against name and code, and
			// upper-cased against the two other name fields.
			if ((StringUtils.isNotBlank(cityContent.getTrainName())&&cityContent.getTrainName().contains(keyWord))||
					(StringUtils.isNotBlank(cityContent.getTrainCode())&&cityContent.getTrainCode().contains(keyWord))||
					(StringUtils.isNotBlank(cityContent.getTraineName())&&cityContent.getTraineName().contains(keyWord.toUpperCase()))||
					(StringUtils.isNotBlank(cityContent.getShoteName())&&cityContent.getShoteName().contains(keyWord.toUpperCase()))
					) {
				strList.add(cityContent.changeTo());
			}
		}
		return strList;
	}
	
}
