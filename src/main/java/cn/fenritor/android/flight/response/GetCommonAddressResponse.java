/*
 * Returns the dzjh list of AddressInfo from the common-address answer, as stored and null when
 * never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for AddressInfoListActivity.
 */
public class GetCommonAddressResponse extends BaseResponse {

	private List<AddressInfo> dzjh;

	public List<AddressInfo> getDzjh() {
		return dzjh;
	}
}
