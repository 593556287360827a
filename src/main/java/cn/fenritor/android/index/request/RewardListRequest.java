package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RewardListRequest extends BaseRequest {

}
