/*
 * Request that declares no fields beyond those inherited from BaseRequest.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberCentDebetListRequest extends BaseRequest {

}
