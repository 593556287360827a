/*
 * Carries a list of coupon numbers to claim and writes itself out as XML with XStream. toXML names
 * the root element request and each list entry couponInfo, so the couponInfojh field becomes the
 * element that wraps the couponInfo entries.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 领取优惠卷Request
 */
public class AddCouponRequest extends BaseRequest
{
    List<CouponInfo> couponInfojh;

    public List<CouponInfo> getCouponInfojh()
    {
        return couponInfojh;
    }

    public void setCouponInfojh(List<CouponInfo> couponInfojh)
    {
        this.couponInfojh = couponInfojh;
    }

    public static class CouponInfo
    {
        private String couponNo;

        public CouponInfo(String couponNo)
        {
            this.couponNo = couponNo;
        }

        public String getCouponNo()
        {
            return couponNo;
        }

        public void setCouponNo(String couponNo)
        {
            this.couponNo = couponNo;
        }
    }

    @Override
    public String toXML()
    {
        XStream xStream = new XStream();
        // getClass() is aliased rather than a class literal, so a subclass instance is also
        // written under the request root.
        xStream.alias("request", getClass());
        xStream.alias("couponInfo", CouponInfo.class);
        return xStream.toXML(this);
    }
}
