/*
 * Base class for the city caches. Subclasses fill a cache through loadData. selectHistory reads
 * past searches of one entity class from database 2, newest first, and turns each row into a
 * CityContent. It keeps only the first row for each city code.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public abstract class CacheDatabase {
	/**
	 * @param c
	 *            ：entity类字节码 查询历史
	 */
	public <T> ArrayList<CityContent> selectHistory(Class<T> c) {
		ArrayList<CityContent> mArrayList = new ArrayList<CityContent>();
		// If the database throws, the exception is printed and the list comes back empty. The cast
		// in formatListData needs c to be a CityBaseData subtype.
		DbManager db = VeApplication.getXDbManager(2);
		try {
			Selector selector = db.selector(c);
			// The second argument true sorts descending by createDate, so the first row that
			// formatListData keeps for a city is the latest one.
			selector.orderBy("createDate", true);
			List<T> mList = selector.findAll();
			mArrayList.addAll(formatListData(mList));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mArrayList;
	}

	/**
	 * @param mList
	 *            ：数据库中查询出来的数据 用于格式化显示数据，如果查询结果中有相同城市，则重复城市保留最新查询的一条
	 */
	@SuppressWarnings("unchecked")
	private <T> ArrayList<CityContent> formatListData(List<T> mList) {
		ArrayList<CityContent> mArrayList = new ArrayList<CityContent>();
		ArrayList<String> mTemp = new ArrayList<String>();
		if (mList != null && !mList.isEmpty()) {
			for (int i = 0; i < mList.size(); i++) {
				CityBaseData mData = (CityBaseData) mList.get(i);
				CityContent mContent = mData.changeTo();
				// mTemp holds the codes already added. For example, rows with codes A, B, A give A
				// then B, and the second A is dropped.
				if (!mTemp.contains(mContent.getCityCode())) {
					mArrayList.add(mContent);
					mTemp.add(mContent.getCityCode());
				}
			}
		}
		return mArrayList;
	}

	/** ：加载数据到缓存 **/
	public abstract void loadData();
}
