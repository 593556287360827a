/*
 * Response to a coupon activation. Its payload is one nested ActiveCouponDetail holding the coupon
 * number, password and a status text, and getCouponDetail returns null until setCouponDetail is
 * called.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

//激活优惠卷
public class ActiveMovieResponse extends BaseResponse {

	private ActiveCouponDetail couponDetail;
	

	public ActiveCouponDetail getCouponDetail() {
		return couponDetail;
	}

	public void setCouponDetail(ActiveCouponDetail couponDetail) {
		this.couponDetail = couponDetail;
	}



	/**
	 * Static nested class, so it can be created without an outer response instance. Its fields are
	 * marked required in their comments, but nothing here enforces that.
	 */
	public static class ActiveCouponDetail{
		/**
		 * 必填 优惠卷卷号
		 */
		private String activeCouponNo;	
		/**
		 * 必填 优惠卷密码
		 */
		private String activeCouponPass;
		/**
		 * 必填 优惠卷状态 激活成功提示，激活失败的提示，
		 */
		private String useStatus;

		public String getActiveCouponNo() {
			return activeCouponNo;
		}

		public void setActiveCouponNo(String activeCouponNo) {
			this.activeCouponNo = activeCouponNo;
		}

		public String getActiveCouponPass() {
			return activeCouponPass;
		}

		public void setActiveCouponPass(String activeCouponPass) {
			this.activeCouponPass = activeCouponPass;
		}

		public String getUseStatus() {
			return useStatus;
		}

		public void setUseStatus(String useStatus) {
			this.useStatus = useStatus;
		}
	}
	
	
	
}
