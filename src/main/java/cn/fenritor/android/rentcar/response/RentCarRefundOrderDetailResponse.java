/*
 * Carries the detail of a refunded rent-car order as a BaseResponse holding eight nested objects:
 * a CarYhqxx plus seven parts typed as order, price, insurance, pay, driver, CK and use-car info
 * classes. There is no logic; each getter returns the stored reference, each setter replaces it,
 * and any part left unset stays null, so readers must check before use.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailCKInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailDriverInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailPayInfos;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailPriceInfos;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;

public class RentCarRefundOrderDetailResponse extends BaseResponse{

    /**
     * yhqxx is declared with its accessors ahead of the other fields but behaves the same way: it
     * is stored and returned as is.
     */
    private CarYhqxx yhqxx;
    public CarYhqxx getYhqxx() {
        return yhqxx;
    }

    public void setYhqxx(CarYhqxx yhqxx) {
        this.yhqxx = yhqxx;
    }

    /**
     * ddxx and jgxx use refund-specific types, while bxxx, zfxx, sjxx, ckxx and ycxx reuse
     * order-detail entity types, so changes to those entity classes affect this response too.
     */
    private RentCarRefundOrderDetailDDXXInofs ddxx;
    private RentCarRefundOrderDetailPriceInfos jgxx;
    private RentCarOrderDetailInsuaranceInfos bxxx;
    private RentCarOrderDetailPayInfos zfxx;
    private RentCarOrderDetailDriverInfos sjxx;
    private RentCarOrderDetailCKInfos ckxx;
    private RentCaroOrderDetailUseCarInfos ycxx;
    
    public RentCarRefundOrderDetailDDXXInofs getDdxx() {
        return ddxx;
    }
    public void setDdxx(RentCarRefundOrderDetailDDXXInofs ddxx) {
        this.ddxx = ddxx;
    }
    public RentCarRefundOrderDetailPriceInfos getJgxx() {
        return jgxx;
    }
    public void setJgxx(RentCarRefundOrderDetailPriceInfos jgxx) {
        this.jgxx = jgxx;
    }
    public RentCarOrderDetailInsuaranceInfos getBxxx() {
        return bxxx;
    }
    public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
        this.bxxx = bxxx;
    }
    public RentCarOrderDetailPayInfos getZfxx() {
        return zfxx;
    }
    public void setZfxx(RentCarOrderDetailPayInfos zfxx) {
        this.zfxx = zfxx;
    }
    public RentCarOrderDetailDriverInfos getSjxx() {
        return sjxx;
    }
    public void setSjxx(RentCarOrderDetailDriverInfos sjxx) {
        this.sjxx = sjxx;
    }
    public RentCarOrderDetailCKInfos getCkxx() {
        return ckxx;
    }
    public void setCkxx(RentCarOrderDetailCKInfos ckxx) {
        this.ckxx = ckxx;
    }
    public RentCaroOrderDetailUseCarInfos getYcxx() {
        return ycxx;
    }
    public void setYcxx(RentCaroOrderDetailUseCarInfos ycxx) {
        this.ycxx = ycxx;
    }
    
}
