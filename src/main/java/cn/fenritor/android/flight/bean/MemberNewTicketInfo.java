/*
 * Models a nested response in which the outer object holds one ResBean under res. ResBean carries
 * the header values erc, emg, sts, syst and tme, two totals and a list of YhjjhBean coupon entries
 * in yhjjh. Reading a coupon means walking getRes, then getYhjjh, then the list, and any step may
 * be null when that part was never set. YhjjhBean repeats the first fifteen fields of MemberBean
 * in the same order, but here the rate and the four amounts are ints instead of Strings.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;

public class MemberNewTicketInfo {

	private ResBean res;

	public ResBean getRes() {
		return res;
	}

	public void setRes(ResBean res) {
		this.res = res;
	}

	/**
	 * Static, so instances can be created on their own without an enclosing MemberNewTicketInfo.
	 */
	public static class ResBean {

		private String erc;
		private String emg;
		/**
		 * The int fields default to 0, so a value that was never set cannot be told apart from a
		 * real 0.
		 */
		private int sts;
		private int syst;
		private int tme;
		/**
		 * total is an int and totalCount is a String; the two are stored separately and nothing
		 * keeps them equal.
		 */
		private int total;
		private String totalCount;
		/**
		 * Held by reference as passed to setYhjjh, with no copy made, and null until set.
		 */
		private List<YhjjhBean> yhjjh;

		public String getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(String totalCount) {
			this.totalCount = totalCount;
		}

		public int getSts() {
			return sts;
		}

		public void setSts(int sts) {
			this.sts = sts;
		}

		public String getErc() {
			return erc;
		}

		public void setErc(String erc) {
			this.erc = erc;
		}

		public String getEmg() {
			return emg;
		}

		public void setEmg(String emg) {
			this.emg = emg;
		}

		public int getTme() {
			return tme;
		}

		public void setTme(int tme) {
			this.tme = tme;
		}

		public int getSyst() {
			return syst;
		}

		public void setSyst(int syst) {
			this.syst = syst;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<YhjjhBean> getYhjjh() {
			return yhjjh;
		}

		public void setYhjjh(List<YhjjhBean> yhjjh) {
			this.yhjjh = yhjjh;
		}

		/**
		 * Static nested type holding one coupon entry of the yhjjh list.
		 */
		public static class YhjjhBean {

			private String coupon_no;
			private String product_type;
			private String coupon_name;
			private String detail_info_url;
			private String coupon_type;
			/**
			 * As ints these amounts hold whole numbers only and read 0 when unset, unlike the
			 * String versions in MemberBean, which read null.
			 */
			private int deposit_rate;
			private int reduction_mount;
			private int full_amount;
			private int limit_amount_for_use;
			private int offset_amount;
			private String status;
			private String receive_code;
			/**
			 * The reserve dates stay text here as well, with no ordering check.
			 */
			private String reserve_day_begin;
			private String reserve_day_end;
			private String coupon_image;

			public String getCoupon_no() {
				return coupon_no;
			}

			public void setCoupon_no(String coupon_no) {
				this.coupon_no = coupon_no;
			}

			public String getProduct_type() {
				return product_type;
			}

			public void setProduct_type(String product_type) {
				this.product_type = product_type;
			}

			public String getCoupon_name() {
				return coupon_name;
			}

			public void setCoupon_name(String coupon_name) {
				this.coupon_name = coupon_name;
			}

			public String getDetail_info_url() {
				return detail_info_url;
			}

			public void setDetail_info_url(String detail_info_url) {
				this.detail_info_url = detail_info_url;
			}

			public String getCoupon_type() {
				return coupon_type;
			}

			public void setCoupon_type(String coupon_type) {
				this.coupon_type = coupon_type;
			}

			public int getDeposit_rate() {
				return deposit_rate;
			}

			public void setDeposit_rate(int deposit_rate) {
				this.deposit_rate = deposit_rate;
			}

			public int getReduction_mount() {
				return reduction_mount;
			}

			public void setReduction_mount(int reduction_mount) {
				this.reduction_mount = reduction_mount;
			}

			public int getFull_amount() {
				return full_amount;
			}

			public void setFull_amount(int full_amount) {
				this.full_amount = full_amount;
			}

			public int getLimit_amount_for_use() {
				return limit_amount_for_use;
			}

			public void setLimit_amount_for_use(int limit_amount_for_use) {
				this.limit_amount_for_use = limit_amount_for_use;
			}

			public int getOffset_amount() {
				return offset_amount;
			}

			public void setOffset_amount(int offset_amount) {
				this.offset_amount = offset_amount;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getReceive_code() {
				return receive_code;
			}

			public void setReceive_code(String receive_code) {
				this.receive_code = receive_code;
			}

			public String getReserve_day_begin() {
				return reserve_day_begin;
			}

			public void setReserve_day_begin(String reserve_day_begin) {
				this.reserve_day_begin = reserve_day_begin;
			}

			public String getReserve_day_end() {
				return reserve_day_end;
			}

			public void setReserve_day_end(String reserve_day_end) {
				this.reserve_day_end = reserve_day_end;
			}

			public String getCoupon_image() {
				return coupon_image;
			}

			public void setCoupon_image(String coupon_image) {
				this.coupon_image = coupon_image;
			}
		}
	}
}
