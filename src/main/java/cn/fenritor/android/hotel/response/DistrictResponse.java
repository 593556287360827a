/*
 * Holds the location groups returned for a city search: three KeyWord lists and one list of
 * already grouped BaseDataKeyWord entries. getAllDatas joins them into one list of groups for
 * display. Each group gets a label and a type code, and copyType is called on each group after its
 * code and items are set. The group objects are built fresh, but the KeyWord and BaseDataKeyWord
 * objects passed in are changed in place.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.TradingArea;

import java.util.ArrayList;

public class DistrictResponse extends BaseResponse {
	private ArrayList<KeyWord> xzqjh;
	private ArrayList<KeyWord> xjsjh;
	private ArrayList<BaseDataKeyWord> fljh;
	private ArrayList<KeyWord> dtjh;
	public ArrayList<KeyWord> getXzqjh() {
		return xzqjh;
	}

	public void setXzqjh(ArrayList<KeyWord> xzqjh) {
		this.xzqjh = xzqjh;
	}

	public ArrayList<KeyWord> getXjsjh() {
		return xjsjh;
	}

	public void setXjsjh(ArrayList<KeyWord> xjsjh) {
		this.xjsjh = xjsjh;
	}

	public ArrayList<BaseDataKeyWord> getFljh() {
		return fljh;
	}

	public void setFljh(ArrayList<BaseDataKeyWord> fljh) {
		this.fljh = fljh;
	}

	public ArrayList<KeyWord> getDtjh() {
		return dtjh;
	}

	public void setDtjh(ArrayList<KeyWord> dtjh) {
		this.dtjh = dtjh;
	}

	/**
	 * The groups appear in a fixed order, each only if its list is non-empty: xzqjh with type "1",
	 * xjsjh with "5", dtjh with "6", then each fljh entry with its type forced to "3". If every
	 * list is empty or null, an empty list is returned.
	 */
	public ArrayList<BaseDataKeyWord> getAllDatas() {
		ArrayList<BaseDataKeyWord> allKeyWords = new ArrayList<BaseDataKeyWord>();
		if (xzqjh != null && !xzqjh.isEmpty()) {
			// This group's label is 行政区.
			BaseDataKeyWord baseDataKeyWord = new BaseDataKeyWord();
			baseDataKeyWord.setFlmc("行政区");
			baseDataKeyWord.setFllx("1");
			
			if (xzqjh!=null) {
				// Every district gets a TradingArea named 不限 inserted at index 0 of its syqjh, and
				// a null syqjh is first replaced by a new list. Because the KeyWord objects are
				// changed in place, each call to getAllDatas inserts one more such entry: after
				// two calls, a district that had 3 areas holds 5.
				for (KeyWord keyWord : xzqjh) {
					if (keyWord!=null) {
						TradingArea tradingArea =new TradingArea();
						tradingArea.setSqmc("不限");
						if (keyWord.getSyqjh()==null) {
							keyWord.setSyqjh(new ArrayList<TradingArea>());
						}
						keyWord.getSyqjh().add(0, tradingArea);
					}
				}
			}
			baseDataKeyWord.setXxdjh(xzqjh);
			baseDataKeyWord.copyType();
			allKeyWords.add(baseDataKeyWord);
		}
		if (xjsjh != null && !xjsjh.isEmpty()) {
			BaseDataKeyWord baseDataKeyWord = new BaseDataKeyWord();
			// This group's label is 县级市 and it adds no extra entries to its items.
			baseDataKeyWord.setFlmc("县级市");
			baseDataKeyWord.setFllx("5");

			baseDataKeyWord.setXxdjh(xjsjh);
			baseDataKeyWord.copyType();
			allKeyWords.add(baseDataKeyWord);
		}
		if (dtjh != null && !dtjh.isEmpty()) {
			BaseDataKeyWord baseDataKeyWord = new BaseDataKeyWord();
			// This group's label is 地铁站.
			baseDataKeyWord.setFlmc("地铁站");
			baseDataKeyWord.setFllx("6");
			
			baseDataKeyWord.setXxdjh(dtjh);
			baseDataKeyWord.copyType();
			allKeyWords.add(baseDataKeyWord);
		}
		if (fljh != null && !fljh.isEmpty()) {
			// Entries in fljh are already groups, so they are retyped and appended directly
			// instead of being wrapped in a new group.
			for (BaseDataKeyWord baseDataKeyWord : fljh) {
				baseDataKeyWord.setFllx("3");
				baseDataKeyWord.copyType();
			}
			allKeyWords.addAll(fljh);
		} 
	
		return allKeyWords;
	}
}
