package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RechargeRecordResponse extends BaseResponse {

}
