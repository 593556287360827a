package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 我的自由度详细记录请求
 */
public class fhzyCwljlRequest extends BaseRequest {
}
