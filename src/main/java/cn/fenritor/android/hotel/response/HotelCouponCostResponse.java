/*
 * Holds a coupon cost result on top of BaseResponse: couponName and couponAmount as Strings, a
 * double dkje, and a couponNameJh list of CouponNameJh entries. The top-level couponName and the
 * per-entry names are stored apart, so nothing keeps them in step. dkje reads 0.0 until set, while
 * the Strings and the list read null.
 */
package cn.fenritor.android.hotel.response;

import java.io.Serializable;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HotelCouponCostResponse extends BaseResponse {
    private String couponName;
    private String couponAmount;
    private List<HotelCouponCostResponse.CouponNameJh> couponNameJh;
    private double dkje;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<HotelCouponCostResponse.CouponNameJh> getCouponNameJh() {
        return couponNameJh;
    }

    public void setCouponNameJh(List<HotelCouponCostResponse.CouponNameJh> couponNameJh) {
        this.couponNameJh = couponNameJh;
    }

    public double getDkje() {
        return dkje;
    }

    public void setDkje(double dkje) {
        this.dkje = dkje;
    }

    /** A coupon used on the order: its name and how many. */
    public static class CouponNameJh implements Serializable {
        /**
         * CouponNameJh is static, so an entry can be built with no HotelCouponCostResponse
         * instance; couponCount is a String such as "2", not a number.
         */
        private String couponName;
        private String couponCount;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }
    }
}
