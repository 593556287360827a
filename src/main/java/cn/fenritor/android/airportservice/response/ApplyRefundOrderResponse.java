/*
 * Adds one tkdh string to BaseResponse, with a plain getter and setter; null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The refund order created for an airport service order.
 */
public class ApplyRefundOrderResponse extends BaseResponse {
	private String tkdh;

	public String getTkdh() {
		return tkdh;
	}

	public void setTkdh(String tkdh) {
		this.tkdh = tkdh;
	}

}
