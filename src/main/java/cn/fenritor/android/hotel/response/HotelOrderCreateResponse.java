/*
 * Wraps a ddjh ArrayList of HotelOrderCreateInfo on top of BaseResponse; it keeps the very list
 * passed to setDdjh and is null until then.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;

import java.util.ArrayList;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HotelOrderCreateResponse extends BaseResponse {
    private ArrayList<HotelOrderCreateInfo> ddjh;

    public ArrayList<HotelOrderCreateInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HotelOrderCreateInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
