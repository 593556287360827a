/*
 * Request that declares no fields of its own beyond those of BaseRequest.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryReceivableTypeRequest extends BaseRequest {

}
