/*
 * Carries two dates, two arrival bounds, and the hotelId, roomId, ratePlanId and roomNum of one
 * booking check on top of BaseRequest. All eight are Strings, so the times and the room count
 * arrive as text. No range, order or format check happens here.
 */
package cn.fenritor.android.hotel.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

public class B2CValideVouchRequest extends BaseRequest {
    private String checkInDate;
    private String checkOutDate;

    /**
     * The two arrival bounds are independent Strings; nothing enforces that earliestArrTime comes
     * before latestArrTime.
     */
    private String earliestArrTime;
    private String latestArrTime;
    private String hotelId;
    private String roomId;
    private String ratePlanId;
    /**
     * roomNum is text such as "1", not an int, so an unset value is null rather than 0.
     */
    private String roomNum;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public void setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getEarliestArrTime() {
        return earliestArrTime;
    }

    public void setEarliestArrTime(String earliestArrTime) {
        this.earliestArrTime = earliestArrTime;
    }

    public String getLatestArrTime() {
        return latestArrTime;
    }

    public void setLatestArrTime(String latestArrTime) {
        this.latestArrTime = latestArrTime;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }
}
