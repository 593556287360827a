/*
 * Request that adds nothing to BaseRequest and carries only inherited fields.
 */
package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ModifyCommonContactRequest extends BaseRequest {

}
