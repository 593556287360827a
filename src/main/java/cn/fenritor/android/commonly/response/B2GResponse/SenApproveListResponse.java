/*
 * Declares no fields of its own; anything it carries comes from BaseResponse.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SenApproveListResponse extends BaseResponse {
}
