package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The answer to a visa order's cancellation.
 */
public class VisaCancelOrderResponse extends BaseResponse {
}
