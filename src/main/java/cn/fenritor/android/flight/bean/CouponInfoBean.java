package cn.fenritor.android.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CommonOrderEditYdxzFragment, DhcCustomCouponTips, Dhc_poplb and others.
 */
public class CouponInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CouponInfoBean.CouponCombinationListBean> couponCombinationList;
	private int selectIndex;
	private boolean hasProduct;

	public List<CouponInfoBean.CouponCombinationListBean> getCouponCombinationList() {
		return couponCombinationList;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public boolean isHasProduct() {
		return hasProduct;
	}

	public static class CouponCombinationListBean implements Serializable {

		private String couponInfo;
		private List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList;
		private String packageH5Url;
		private String packageName;
		private boolean check;

		public String getCouponInfo() {
			return couponInfo;
		}

		public List<CouponInfoBean.CouponCombinationListBean.CouponListBean> getCouponList() {
			return couponList;
		}

		public void setCouponList(List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList) {
			this.couponList = couponList;
		}

		public String getPackageH5Url() {
			return packageH5Url;
		}

		public void setPackageH5Url(String packageH5Url) {
			this.packageH5Url = packageH5Url;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}
	}
}
