/*
 * This class declares no members; everything it carries comes from BaseResponse.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RegMemberResponse extends BaseResponse {

}
