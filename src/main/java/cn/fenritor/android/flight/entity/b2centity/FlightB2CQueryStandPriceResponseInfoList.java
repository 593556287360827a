/*
 * Wraps a list of FlightQueryStandPriceResponseInfo entries held in the field pfs but reached
 * through accessors named Pif; unlike the other types here, it is not Serializable.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;

import java.util.List;

/**
 * 查询官网价结果
 */
public class FlightB2CQueryStandPriceResponseInfoList {

	private List<FlightQueryStandPriceResponseInfo> pfs;

	public List<FlightQueryStandPriceResponseInfo> getPif() {
		return pfs;
	}

	public void setPif(
			List<FlightQueryStandPriceResponseInfo> pfs) {
		this.pfs = pfs;
	}
}
