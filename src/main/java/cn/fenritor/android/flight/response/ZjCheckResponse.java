/*
 * Holds a two-level check answer: checkDirectCouponjh is a list of beans, and each bean holds a
 * checkCjrjh list of entries carrying a result and a name string. Reaching one entry's result
 * takes two list walks, and any level may be null when never filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

import java.io.Serializable;

/**
 * Answer parsed by PraseUtils for ZjCheckUtils, ZjEndorseCheckUtils.
 */
public class ZjCheckResponse extends BaseResponse {

	private List<ZjCheckResponse.CheckDirectCouponjhBean> checkDirectCouponjh;

	public List<ZjCheckResponse.CheckDirectCouponjhBean> getCheckDirectCouponjh() {
		return checkDirectCouponjh;
	}

	public static class CheckDirectCouponjhBean implements Serializable {

		private List<ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean> checkCjrjh;

		public List<ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean> getCheckCjrjh() {
			return checkCjrjh;
		}

		public static class CheckCjrjhBean implements Serializable {

			private String result;
			private String name;
			public String getResult() {
				return result;
			}

			public String getName() {
				return name;
			}
		}
	}
}
