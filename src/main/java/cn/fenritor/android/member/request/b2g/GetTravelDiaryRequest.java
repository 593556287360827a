/*
 * Request that declares no fields of its own beyond those of BaseRequest.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTravelDiaryRequest extends BaseRequest {

}
