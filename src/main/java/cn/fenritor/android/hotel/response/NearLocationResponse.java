/*
 * Response describing a nearby place by city id, city name, place name and address. changToPOI
 * turns it into a HotelPoi using coordinates supplied by the caller.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;

/**
 * 附近位置
 */
public class NearLocationResponse extends BaseResponse{
    /**
     * 城市ID
     */
    private String cid;
    /**
     * 城市名称
     */
    private String cnm;
    /**
     * 地点名称
     */
    private String arn;
    /**
     * 地点地址
     */
    private String add;

    private static final long serialVersionUID = 1L;
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getCnm() {
        return cnm;
    }
    public void setCnm(String cnm) {
        this.cnm = cnm;
    }
    public String getArn() {
        return arn;
    }
    public void setArn(String arn) {
        this.arn = arn;
    }
    public String getAdd() {
        return add;
    }
    public void setAdd(String add) {
        this.add = add;
    }
    /**
     * 转换为POI对象
     */
    public HotelPoi changToPOI(double lon,double lat){
       // Only arn is carried over as the POI name; cid, cnm and add are not set. The coordinates
       // come from the arguments through String.valueOf, so lon 116.4 becomes "116.4".
       HotelPoi poi = new HotelPoi();
        poi.setPnm(arn);
       poi.setLon(String.valueOf(lon));
        poi.setLat(String.valueOf(lat));
        return poi;
    }


}
