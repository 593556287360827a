/*
 * Keeps the most recently set scenery detail response and selected product in static fields, so
 * every caller in the process shares one copy until a setter replaces it. The response can also be
 * read or written directly through its public field.
 */
package cn.fenritor.android.ticket.logic;

import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;

/**
 * 门票详情缓存数据
 */
public class SceneryDetailsCacheUtils {

	/**
	 * 门票景区详情信息
	 */
	public static SceneryDetailsResponse response = null;
	/**
	 * Null until setProduct is called, and getProduct returns null before that.
	 */
	private static SceneryDetailsProduct product = null;

	/**
	 * 设置门票景区详情信息
	 * @param response
	 */
	public static void setSceneryDetailsResponseResponse(SceneryDetailsResponse response) {
		SceneryDetailsCacheUtils.response = response;
	}

	public static SceneryDetailsProduct getProduct() {
		return product;
	}

	public static void setProduct(SceneryDetailsProduct cpbh) {
		SceneryDetailsCacheUtils.product = cpbh;
	}
}
