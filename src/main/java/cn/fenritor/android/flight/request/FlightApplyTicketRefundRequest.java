/*
 * Holds one refund application: order number, refund mode, reason code and text, the tickets to
 * refund, a delivery object and optional attachments. toXML renders it with XStream under a root
 * named request. Entries of phjh and sqfjjh are written as phdx and sqfjdx instead of by class
 * name.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightApplyTicketFjxx;
import cn.fenritor.android.flight.entity.FlightApplyTicketPsxx;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 机票退票申请信息保存 提交项
 *
 */
public class FlightApplyTicketRefundRequest extends BaseRequest {

    private String ddbh;//订单编号
    private String sfzytf;//是否只用退废 enum
    private String tpyybh;//退票原因编号
    private String tpyxsm;//退票原因说明
    private List<FlightApplyTicketRefundInfo> phjh;//票号集合
    private FlightApplyTicketPsxx psdx;//配送对象
    private List<FlightApplyTicketFjxx> sqfjjh;// 附件集合（机票退签改申请选填）

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getSfzytf() {
        return sfzytf;
    }

    public void setSfzytf(String sfzytf) {
        this.sfzytf = sfzytf;
    }

    public String getTpyybh() {
        return tpyybh;
    }

    public void setTpyybh(String tpyybh) {
        this.tpyybh = tpyybh;
    }

    public String getTpyxsm() {
        return tpyxsm;
    }

    public void setTpyxsm(String tpyxsm) {
        this.tpyxsm = tpyxsm;
    }

    public List<FlightApplyTicketRefundInfo> getPhjh() {
        return phjh;
    }

    public void setPhjh(List<FlightApplyTicketRefundInfo> phjh) {
        this.phjh = phjh;
    }

    public FlightApplyTicketPsxx getPsdx() {
        return psdx;
    }

    public void setPsdx(FlightApplyTicketPsxx psdx) {
        this.psdx = psdx;
    }

    public List<FlightApplyTicketFjxx> getSqfjjh() {
        return sqfjjh;
    }

    public void setSqfjjh(List<FlightApplyTicketFjxx> sqfjjh) {
        this.sqfjjh = sqfjjh;
    }

    /**
     * The aliases rename only the list entries. XStream still uses field names such as phjh, psdx
     * and sqfjjh as element names, so renaming a field changes the XML that is sent.
     */
    @Override
    public String toXML() {
        XStream xstream = new XStream();
        xstream.alias("request", this.getClass());
        xstream.alias("phdx", FlightApplyTicketRefundInfo.class);
        xstream.alias("sqfjdx", FlightApplyTicketFjxx.class);
        return xstream.toXML(this);
    }
}
