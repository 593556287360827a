/*
 * Request with no fields of its own, so all of its content and serialization come from
 * BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ShowCarRequest extends BaseRequest {
	
	public ShowCarRequest(){
	
	}
}
