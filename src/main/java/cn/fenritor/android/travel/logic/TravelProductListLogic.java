/*
 * Turns filter labels from a travel product list into values for a request. A price-range label
 * becomes a lower or upper price bound. A travel-days label becomes a minimum or maximum day
 * count. A list of Category items becomes a slash-joined name string or a comma-joined id string.
 * The price and days methods return the lower value for type 0, the upper value for type 1 and
 * null for any other type.
 */
package cn.fenritor.android.travel.logic;

import cn.fenritor.android.travel.entity.Category;

import java.util.ArrayList;

/**
 * 旅游产品列表逻辑处理类
 *
 */

public class TravelProductListLogic {

	/**
	 * 价格区间数据转换
	 */
	public static String formatPriceData(String etminrate,int type) {
		String cheapSmall = "";
		String cheapBig = "";

		// Labels are matched ignoring case, and a label that matches none leaves both bounds as
		// "". "5k以上" sets only the lower bound, so type 1 returns "".
		if ("0.5k以内".equalsIgnoreCase(etminrate)) {
			cheapSmall = "0";
			cheapBig = "499";
		} else if ("0.5k-3k".equalsIgnoreCase(etminrate)) {
			cheapSmall = "500";
			cheapBig = "2999";
		} else if ("3k-5k".equalsIgnoreCase(etminrate)) {
			cheapSmall = "3000";
			cheapBig = "4999";
		} else if ("5k以上".equalsIgnoreCase(etminrate)) {
			cheapSmall = "5000";
		}

		if (type == 0) {
			return cheapSmall;
		} else if (1 == type) {
			return cheapBig;
		} else {
			return null;
		}
	}

	/**
	 * 交通方式数据转换
	 */


	public static String formatTrafficModeData(ArrayList<Category> mTrafficModeList) {

		StringBuffer buffer = new StringBuffer();

		for (Category item : mTrafficModeList) {
			// Items that are not chosen are skipped, and so is the chosen "不限" item.
			if (item.isChoose() && !"不限".equals(item.getJtmc())) {
				buffer.append(item.getJtmc() + "/");
			}
		}
		if (buffer.length() > 0) {
			// Removes the trailing "/", so chosen names A and B give "A/B/" and then "A/B".
			return buffer.toString().substring(0, buffer.length() - 1);
		} else {
			return buffer.toString();
		}
	}

	
	public static String getTrafficModeId(ArrayList<Category> mTrafficModeList) {

		StringBuffer buffer = new StringBuffer();

		for (Category item : mTrafficModeList) {
			// Every item is appended whether it is chosen or not, and the last comma is kept, so
			// ids 1 and 2 give "1,2,".
			buffer.append(item.getJtgj());
			buffer.append(",");
		}
		return buffer.toString();
	}

	/**
	 * 根据出游天数转化为最大天数和最小天数
	 */
	public static String formatTravelDaysData(String cycyts,int type) {

		String tdays = "";
		String bdays = "";

		if (cycyts.contains("以上")) {
			tdays = cycyts.trim().substring(0, 1);

		} else if (cycyts.contains("-")) {
			String[] s = cycyts.split("-");
			// Only the first character of each part is kept, so "3-5天" gives a minimum of "3" and
			// a maximum of "5".
			tdays = s[0].substring(0, 1);
			bdays = s[1].substring(0, 1);
		} else {
			// A label with neither "以上" nor "-" sets only the maximum.
			bdays = cycyts.substring(0, 1);
		}
		if (type==0) {
			return tdays;
		} else if (type==1) {
			return bdays;
		} else {
			return null;
		}

	}
}
