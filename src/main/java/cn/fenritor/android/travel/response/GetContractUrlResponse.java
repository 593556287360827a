package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Response carrying three String values: htdz, htzt and tssm. Only getters are declared, so no
 * method here sets them.
 */
public class GetContractUrlResponse extends BaseResponse {

    private String htdz;
    private String htzt;
    private String tssm;

    public String getHtdz() {
        return htdz;
    }

    public String getHtzt() {
        return htzt;
    }

    public String getTssm() {
        return tssm;
    }
}
