package cn.fenritor.android.commonly.response;

public class GetParaCompsResponse extends BaseResponse {
    private String csjh;

    public String getCsjh() {
        return csjh;
    }
}
