package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 首页图片网络请求基础类
 */
public class HomePictureResquest extends BaseRequest {

}
