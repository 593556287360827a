package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.SPLC;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class SPLCResponse extends BaseResponse {

    private List<SPLC> spgzjh;

    public List<SPLC> getSpgzjh() {
        return spgzjh;
    }
}
