package cn.fenritor.android.commonly.response;

public class OrderDetailInsuranceResponse extends BaseResponse {
    private String bxjh;

    public String getBxjh() {
        return bxjh;
    }
}
