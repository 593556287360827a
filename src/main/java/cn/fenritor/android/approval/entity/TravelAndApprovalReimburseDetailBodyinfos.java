/*
 * Carries one reimbursement detail row as text fields, plus its approval records (spmxjh) and a
 * list of TravelAndApprovalAddFpurlinfos items. formatDatas is the only logic. It walks the
 * approval records, copies several of their values into sibling properties on the same
 * OrderApprovalInfo objects, and returns the records grouped by getSpjb. Those copies are made in
 * place, so each call changes the records held in spmxjh, not just the returned lists.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalReimburseDetailBodyinfos implements Serializable{
    private String id;//申请单id
    private String tkno;//申请单行程号
    /**
     * formatDatas reads this list and mutates its elements. The getter and setter hand over the
     * list reference itself, so changes made outside show up here.
     */
    private List<OrderApprovalInfo> spmxjh;//审批详情集合
    private List<TravelAndApprovalAddFpurlinfos> bxfpjh;
    private String yelx;
    private String xcxx;//行程信息
    /**
     * Amounts and dates in this class are kept as text, with no parsing or range checks.
     */
    private String fyje;//费用金额
    private String bxje;//报销金额
    private String fyfsrq;//费用发生日期
    private String cxr;
    private String cxrxm;
    private String sqdh;//申请单号
    private String ywdh;//业务单号
    private String spfy;//审批费用
    private String bz;//备注
    private boolean isShow;
    /**
     * This is the row's own spyj. formatDatas ignores it and filters on each approval record's
     * spyj instead.
     */
    private String spyj;

    //处理审批数据，按审批级别分组
    public ArrayList<ArrayList<OrderApprovalInfo>> formatDatas(){
        // Returns an empty list, never null, when spmxjh is null or empty.
        ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<>();
        if(spmxjh!=null&&!spmxjh.isEmpty()){
            // Maps each spjb value to its group. The same list object is also added to datas, so
            // appending through the map fills the result.
            HashMap<String,ArrayList<OrderApprovalInfo>> temp = new HashMap<>();
            for(OrderApprovalInfo dataitem : spmxjh){
                // isNotBlank is false for null, empty and whitespace-only strings, so a blank
                // source value leaves the target property as it was.
                if (dataitem.getSprbm()!=null&&StringUtils.isNotBlank(dataitem.getSprbm())){
                    dataitem.setSprbmmc(dataitem.getSprbm());
                }
                if (dataitem.getSprxm()!=null&&StringUtils.isNotBlank(dataitem.getSprxm())){
                    dataitem.setYgxm(dataitem.getSprxm());
                }
                if (dataitem.getSpzt()!=null&&StringUtils.isNotBlank(dataitem.getSpzt())){
                    dataitem.setZt(dataitem.getSpzt());
                }
                if (dataitem.getSprbm()!=null&&StringUtils.isNotBlank(dataitem.getSprbm())){
                    dataitem.setSprbmmc(dataitem.getSprbm());
                }
                if (dataitem.getSpyj()!=null&&StringUtils.isNotBlank(dataitem.getSpyj())){
                    dataitem.setSpyj(dataitem.getSpyj());
                }

                // Records whose spjb or spyj is blank are left out of the result, though the
                // copies above still ran on them. Example: A(spjb 1), B(spjb 2), C(spjb 1) and
                // D(spjb 1, blank spyj) yield [[A, C], [B]].
                if (dataitem!=null&&StringUtils.isNotBlank(dataitem.getSpjb())&&StringUtils.isNotBlank(dataitem.getSpyj())){
                    ArrayList<OrderApprovalInfo> item = temp.get(dataitem.getSpjb());
                    if(item==null){
                        item = new ArrayList<OrderApprovalInfo>();
                        temp.put(dataitem.getSpjb(),item);
                        // Groups are appended when first seen, so their order follows the first
                        // appearance of each spjb in spmxjh rather than a sort. Keys match by
                        // String equality, so 1 and 01 form separate groups.
                        datas.add(item);
                    }
                    item.add(dataitem);
                }

            }
        }
        return datas;
    }



    /**
     * Under JavaBeans naming this pair exposes a boolean property called show. The flag starts
     * false and nothing in this class sets it.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTkno() {
        return tkno;
    }
    public void setTkno(String tkno) {
        this.tkno = tkno;
    }
    public List<OrderApprovalInfo> getSpmxjh() {
        return spmxjh;
    }
    public void setSpmxjh(List<OrderApprovalInfo> spmxjh) {
        this.spmxjh = spmxjh;
    }
    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }
    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }
    public String getYelx() {
        return yelx;
    }
    public void setYelx(String yelx) {
        this.yelx = yelx;
    }
    public String getXcxx() {
        return xcxx;
    }
    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }
    public String getFyje() {
        return fyje;
    }
    public void setFyje(String fyje) {
        this.fyje = fyje;
    }
    public String getBxje() {
        return bxje;
    }
    public void setBxje(String bxje) {
        this.bxje = bxje;
    }
    public String getFyfsrq() {
        return fyfsrq;
    }
    public void setFyfsrq(String fyfsrq) {
        this.fyfsrq = fyfsrq;
    }
    public String getCxr() {
        return cxr;
    }
    public void setCxr(String cxr) {
        this.cxr = cxr;
    }
    public String getCxrxm() {
        return cxrxm;
    }
    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }
    public String getSqdh() {
        return sqdh;
    }
    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
    public String getYwdh() {
        return ywdh;
    }
    public void setYwdh(String ywdh) {
        this.ywdh = ywdh;
    }
    public String getSpfy() {
        return spfy;
    }
    public void setSpfy(String spfy) {
        this.spfy = spfy;
    }
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
    }
    public String getSpyj() {
        return spyj;
    }
    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
