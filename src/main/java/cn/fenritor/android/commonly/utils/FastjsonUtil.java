/*
 * Parses a JSON string into an instance of the requested class using fastjson's JSON.parseObject.
 */
package cn.fenritor.android.commonly.utils;

import com.alibaba.fastjson.JSON;

/**
 * 转化类
 */
public class FastjsonUtil {

	/**
	 * JSON 转化为bean
	 */
	public static <T> T toBean(String str, String tag,  Class<T> cls){
		return JSON.parseObject(str, cls);
	}

}
