/*
 * Response with a list of Cpdx products. formatData builds pie chart elements by calling changTo
 * with the given Context on each product whose xfje is above zero.
 */
package cn.fenritor.android.index.response;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.cake.IPieElement;

import java.util.ArrayList;

public class YearConsumeCountResponse extends BaseResponse {
	/**
	 * 产品信息集合
	 */
	private ArrayList<Cpdx> cpjh;

	public ArrayList<Cpdx> getCpjh() {
		return cpjh;
	}

	public void setCpjh(ArrayList<Cpdx> cpjh) {
		this.cpjh = cpjh;
	}
	// 转换为饼图数据，跳过消费金额不大于0的产品
	public ArrayList<IPieElement> formatData(Context context){
		ArrayList<IPieElement> pies = new ArrayList<IPieElement>();
		// Each call returns a new list, empty rather than null when cpjh is missing, so callers
		// can iterate over it directly.
		if(this.cpjh == null || this.cpjh.isEmpty()){
			return pies;
		}
		for(Cpdx cpdx: this.cpjh){
			if(cpdx != null){
				if(cpdx.getXfje() > 0 ){
					pies.add(cpdx.changTo(context));
				}
			}
		}
		return pies;
	}
	
}
