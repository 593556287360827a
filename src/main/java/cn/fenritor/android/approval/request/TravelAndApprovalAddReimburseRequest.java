/*
 * Holds a reimbursement form that is sent to the server as XML, with a list of header items and a
 * list of detail items serialized through XStream. Callers set values with the plain accessors and
 * then call toXML, which gives the root the name request and gives nested types short element
 * names. Two of the aliased types, the invoice and approval-detail classes, are not fields here
 * and appear in the output only when reached through the listed items.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 添加报销单
 */
public class TravelAndApprovalAddReimburseRequest extends BaseRequest {
    private String bmbh;//部门编号
    private String clsx;//流程顺序
    private String czlx;//操作类型
    private String bxdh;//报销单号
    private String zfy;//总费用
    private String sqbxzje;//申请报销总金额
    private String yjzje;//预借总金额
    /**
     * Each header item is written as a bxbtdx element.
     */
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;//报表模板集合
    /**
     * Each detail item is written as a bxmxdx element.
     */
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;//报表模板集合
    private String bxlx;//报销流程
    private String bxlxmc;//报销流程名称

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxlxmc() {
        return bxlxmc;
    }

    public void setBxlxmc(String bxlxmc) {
        this.bxlxmc = bxlxmc;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getZfy() {
        return zfy;
    }

    public void setZfy(String zfy) {
        this.zfy = zfy;
    }

    public String getSqbxzje() {
        return sqbxzje;
    }

    public void setSqbxzje(String sqbxzje) {
        this.sqbxzje = sqbxzje;
    }

    public String getYjzje() {
        return yjzje;
    }

    public void setYjzje(String yjzje) {
        this.yjzje = yjzje;
    }

    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public void setBxbtjh(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh) {
        this.bxbtjh = bxbtjh;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    public void setBxmxjh(List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }
    
    @Override
    public String toXML() {
        // A new XStream is built on every call, so all aliases are registered before toXML
        // serializes this object, together with any fields it inherits from BaseRequest.
        XStream stream = new XStream();
        stream.alias("bxbtdx", TravelAndApprovalReimburseDeatilHeadinfos.class);
        stream.alias("bxmxdx", TravelAndApprovalReimburseDetailBodyinfos.class);
        stream.alias("bxfpdx", TravelAndApprovalAddFpurlinfos.class);
        stream.alias("spmxdx", OrderApprovalInfo.class);
        stream.alias("request", TravelAndApprovalAddReimburseRequest.class);
        return stream.toXML(this);
    }
}
