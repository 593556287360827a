package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryBankOfCardNoResponse extends BaseResponse {

}
