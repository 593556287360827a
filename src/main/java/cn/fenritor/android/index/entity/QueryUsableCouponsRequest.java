package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryUsableCouponsRequest extends BaseRequest {

}
