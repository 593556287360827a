package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Has no fields of its own, so it sends only what BaseRequest supplies.
 */
public class IsOpenJLHotelRequest extends BaseRequest{

}
