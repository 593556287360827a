/*
 * Adds a single tgdh string to BaseRequest; unlike the order requests it is keyed by tgdh rather
 * than ddbh, and it is null until set.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of an airport service refund order.
 */
public class GetCancelOrderDetailRequest extends BaseRequest {
	private String tgdh;

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}

}
