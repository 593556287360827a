package cn.fenritor.android.train.response;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainOrderResponse extends BaseResponse {
    private List<Object> ddjh;

    public List<Object> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<Object> ddjh) {
        this.ddjh = ddjh;
    }
}
