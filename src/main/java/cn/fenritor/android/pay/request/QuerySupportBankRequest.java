package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QuerySupportBankRequest extends BaseRequest {

}
