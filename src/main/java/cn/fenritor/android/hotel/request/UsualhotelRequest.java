/*
 * Adds no field; the request sends only what BaseRequest carries.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class UsualhotelRequest extends BaseRequest {

}
