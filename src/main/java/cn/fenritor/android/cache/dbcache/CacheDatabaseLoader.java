/*
 * A singleton that fills each listed cache by reflection. For each class name it loads the class,
 * creates an instance through the no-argument constructor and calls the loadData that the class
 * declares. Classes are processed in array order.
 */
package cn.fenritor.android.cache.dbcache;

import java.lang.reflect.Method;

public class CacheDatabaseLoader {
	/**
	 * Each class must have an accessible no-argument constructor and must declare loadData itself,
	 * because getDeclaredMethod does not find inherited methods.
	 */
	private static final String[] CACHE_DATABASE_CLASS = { "cn.fenritor.android.cache.dbcache.CacheFlightCityCompose", "cn.fenritor.android.cache.dbcache.CacheTrainCityCompose",
			"cn.fenritor.android.cache.dbcache.CacheHotelCityCompose" };

	private CacheDatabaseLoader() {

	}

	public static CacheDatabaseLoader cacheDatabaseLoader = null;

	/**
	 * The method is synchronized, so concurrent first calls create only one loader.
	 */
	public static synchronized CacheDatabaseLoader getInstence() {
		if (cacheDatabaseLoader == null) {
			cacheDatabaseLoader = new CacheDatabaseLoader();
		}
		return cacheDatabaseLoader;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void loadAllData() {
		Class mClass;
		Method mMethod;
		for (int i = 0; i < CACHE_DATABASE_CLASS.length; i++) {
			try {
				mClass = Class.forName(CACHE_DATABASE_CLASS[i]);
				if (mClass != null) {
					mMethod = mClass.getDeclaredMethod("loadData");
					if (mMethod != null) {
						mMethod.invoke(mClass.newInstance());
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
