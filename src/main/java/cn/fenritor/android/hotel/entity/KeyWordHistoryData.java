/*
 * Process-wide singleton, created eagerly, holding a list of past keyword strings and the last
 * final keyword, which starts as "".
 */
package cn.fenritor.android.hotel.entity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//关键字历史数据
public class KeyWordHistoryData {
	private static KeyWordHistoryData data = new KeyWordHistoryData();

	private List<String> historyList = new ArrayList<String>();
	
	private String finalKeyWord = "";

	public static KeyWordHistoryData getInstance() {
		return data;
	}

	public String getFinalKeyWord() {
		// Logs the value at error level on every read; the +"" turns a null value into the text
		// "null" for the log.
		Log.e("--finalKeyWord--",finalKeyWord+"");
		return finalKeyWord;
	}

	public void setFinalKeyWord(String finalKeyWord) {
		this.finalKeyWord = finalKeyWord;
	}

	/**
	 * Null or empty keywords are skipped; duplicates are appended again, and the list has no size
	 * limit.
	 */
	public void addHistoryData(String keyWord){
		if(historyList!=null&&!TextUtils.isEmpty(keyWord))
			historyList.add(keyWord);
	}
	
	public void clearAll(){
		if (historyList != null) {
			historyList.clear();
		}

	}

	public List<String> getHistoryList() {
		return historyList;
	}

	/**
	 * The list may be replaced with null, after which addHistoryData and clearAll do nothing.
	 */
	public void setHistoryList(List<String> historyList) {
		this.historyList = historyList;
	}
	
}
