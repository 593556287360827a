package cn.fenritor.android.commonly.response;

public class QueryShareCouponLotResponse extends BaseResponse {
    private String yhjjh;

    public String getYhjjh() {
        return yhjjh;
    }
}
