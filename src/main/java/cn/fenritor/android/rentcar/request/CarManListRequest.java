/*
 * Holds one search value for a BaseRequest subclass, with a plain getter and setter and no checks.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 请求传入值实例
 * 
 * 
 */
public class CarManListRequest extends BaseRequest {

	private String input_value;// 搜索条件值

	public String getInput_value() {
		return input_value;
	}

	public void setInput_value(String input_value) {
		this.input_value = input_value;
	}

}
