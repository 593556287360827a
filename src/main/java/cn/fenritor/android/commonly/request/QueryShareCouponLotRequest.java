/*
 * Carries cpbh, ddbh and yycj for a share-coupon query; all three are write-only strings that stay
 * null when not set.
 */
package cn.fenritor.android.commonly.request;

public class QueryShareCouponLotRequest extends BaseRequest {
    private String cpbh;
    private String ddbh;
    private String yycj;

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setYycj(String yycj) {
        this.yycj = yycj;
    }
}
