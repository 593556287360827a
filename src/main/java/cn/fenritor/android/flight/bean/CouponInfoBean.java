/*
 * Groups the coupon packages offered together: a list of CouponCombinationListBean packages, each
 * holding its own CouponListBean coupons, plus the index of the chosen package and a hasProduct
 * flag. All three nested levels are Serializable, so the whole tree can be passed as one object.
 * Selection is kept twice, as selectIndex on the outer bean and as the check flag on each package.
 * The class does not tie these together, so a caller that changes one must update the other
 * itself.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CommonOrderEditYdxzFragment, DhcCustomCouponTips, Dhc_poplb and others.
 */
public class CouponInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CouponInfoBean.CouponCombinationListBean> couponCombinationList;
	/**
	 * Starts at 0, which points at the first package before any choice is made; nothing checks it
	 * against couponCombinationList, so a value past the list's size or a null list only fails
	 * when a caller indexes the list.
	 */
	private int selectIndex;
	private boolean hasProduct;

	public List<CouponInfoBean.CouponCombinationListBean> getCouponCombinationList() {
		return couponCombinationList;
	}

	public void setCouponCombinationList(List<CouponInfoBean.CouponCombinationListBean> couponCombinationList) {
		this.couponCombinationList = couponCombinationList;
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

	/**
	 * One package: its couponInfo text, its coupons, an H5 page address and a name, plus a check
	 * flag for whether it is the selected one.
	 */
	public static class CouponCombinationListBean implements Serializable {

		private String couponInfo;
		private List<CouponListBean> couponList;
		private String packageH5Url;
		private String packageName;
		private boolean check;

		public boolean isCheck() {
			return check;
		}

		public String getCouponInfo() {
			return couponInfo;
		}

		public List<CouponListBean> getCouponList() {
			return couponList;
		}

		public void setCouponList(List<CouponListBean> couponList) {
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

		/**
		 * A single item inside a package; every field is a String, couponNum and
		 * mainProductPriority included, so any numeric use needs parsing by the caller.
		 */
		public static class CouponListBean implements Serializable {

			private String couponName;
			private String couponNum;
			private String detailH5Url;
			private String activeIcon;
			private String couponId;
			private String mainProductPriority;
			private String insuranceInfo;
			private String insuranceType;
			private String productType;

			public String getCouponName() {
				return couponName;
			}

			public void setCouponName(String couponName) {
				this.couponName = couponName;
			}

			public String getCouponNum() {
				return couponNum;
			}

			public void setCouponNum(String couponNum) {
				this.couponNum = couponNum;
			}

			public String getDetailH5Url() {
				return detailH5Url;
			}

			public void setDetailH5Url(String detailH5Url) {
				this.detailH5Url = detailH5Url;
			}

			public String getActiveIcon() {
				return activeIcon;
			}

			public void setActiveIcon(String activeIcon) {
				this.activeIcon = activeIcon;
			}

			public String getCouponId() {
				return couponId;
			}

			public void setCouponId(String couponId) {
				this.couponId = couponId;
			}

			public String getMainProductPriority() {
				return mainProductPriority;
			}

			public String getInsuranceInfo() {
				return insuranceInfo;
			}

			public void setInsuranceInfo(String insuranceInfo) {
				this.insuranceInfo = insuranceInfo;
			}

			public String getInsuranceType() {
				return insuranceType;
			}

			public void setInsuranceType(String insuranceType) {
				this.insuranceType = insuranceType;
			}

			public String getProductType() {
				return productType;
			}

			public void setProductType(String productType) {
				this.productType = productType;
			}
		}
	}
}
