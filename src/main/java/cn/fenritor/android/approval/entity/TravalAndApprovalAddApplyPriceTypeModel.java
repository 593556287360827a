/*
 * Holds the expense items of a travel application, grouped into separate lists by kind, plus a
 * check-in date string. Its main work is clone, which copies the object and rebuilds five of the
 * lists from per-item clones. Edits to those lists or their items in the copy then leave the
 * original untouched.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 出差
 */
public class TravalAndApprovalAddApplyPriceTypeModel implements Serializable, Cloneable {
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    private List<TravelAndApprovalAddApplyTreatinfos> zdxcjh;
    private List<TravelAndApprovalTravelDisplayInfos> displayXcjh;

    private List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh;

    private String rcrq; //入住日期

    /**
     * super.clone copies every field by reference, and then five lists are replaced with fresh
     * copies. zdxcjh and displayXcjh are not replaced, so the clone and the original share those
     * two list objects.
     */
    @Override
    public TravalAndApprovalAddApplyPriceTypeModel clone() throws CloneNotSupportedException {
        // The cast is needed because Object.clone returns Object; the result is the same runtime
        // class with all fields copied.
        TravalAndApprovalAddApplyPriceTypeModel approvalAddApplyPriceTypeModel = (TravalAndApprovalAddApplyPriceTypeModel) super.clone();
        approvalAddApplyPriceTypeModel.setJtxcjh(jtjhClone());
        approvalAddApplyPriceTypeModel.setZsxcjh(zsjhClone());
        approvalAddApplyPriceTypeModel.setZdfjh(zdjhClone());
        approvalAddApplyPriceTypeModel.setQtxcjh(qtjhClone());
        approvalAddApplyPriceTypeModel.setCcbzjh(ccjhClone());
        return approvalAddApplyPriceTypeModel;
    }

    /**
     * Builds a new list of item clones for jtxcjh. The other four helpers below follow the same
     * pattern on their own lists.
     */
    private ArrayList<TravelAndApprovalAddApplyTrafficinfos> jtjhClone() {
        ArrayList<TravelAndApprovalAddApplyTrafficinfos> mList = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
        // A null or empty source gives an empty ArrayList rather than null. So after clone, jtxcjh
        // is never null even if it was null in the original.
        if (jtxcjh == null || jtxcjh.isEmpty()) {
            return mList;
        }
        for (TravelAndApprovalAddApplyTrafficinfos info : jtxcjh) {
            try {
                mList.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    private ArrayList<TravelAndApprovalAddApplyLiveinfos> zsjhClone() {
        ArrayList<TravelAndApprovalAddApplyLiveinfos> mList = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
        // As with jtxcjh, a null zsxcjh turns into an empty list in the clone.
        if (zsxcjh == null || zsxcjh.isEmpty()) {
            return mList;
        }
        for (TravelAndApprovalAddApplyLiveinfos info : zsxcjh) {
            try {
                mList.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    private ArrayList<TravelAndApprovalAddApplyTreatinfos> zdjhClone() {
        ArrayList<TravelAndApprovalAddApplyTreatinfos> mList = new ArrayList<TravelAndApprovalAddApplyTreatinfos>();
        // Only zdfjh is deep-copied here. zdxcjh holds the same element type but is left shared by
        // clone.
        if (zdfjh == null || zdfjh.isEmpty()) {
            return mList;
        }
        for (TravelAndApprovalAddApplyTreatinfos info : zdfjh) {
            try {
                mList.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    private ArrayList<TravelAndApprovalAddApplyOtherinfos> qtjhClone() {
        ArrayList<TravelAndApprovalAddApplyOtherinfos> mList = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
        if (qtxcjh == null || qtxcjh.isEmpty()) {
            return mList;
        }
        for (TravelAndApprovalAddApplyOtherinfos info : qtxcjh) {
            try {
                mList.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    private ArrayList<TravelAndApprovalAddApplyCcbzinfos> ccjhClone() {
        ArrayList<TravelAndApprovalAddApplyCcbzinfos> mList = new ArrayList<TravelAndApprovalAddApplyCcbzinfos>();
        // A null ccbzjh also becomes an empty list, so code reading the clone can iterate without
        // a null check.
        if (ccbzjh == null || ccbzjh.isEmpty()) {
            return mList;
        }
        for (TravelAndApprovalAddApplyCcbzinfos info : ccbzjh) {
            try {
                mList.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    public List<TravelAndApprovalAddApplyTreatinfos> getZdxcjh() {
        return zdxcjh;
    }

    public void setZdxcjh(List<TravelAndApprovalAddApplyTreatinfos> zdxcjh) {
        this.zdxcjh = zdxcjh;
    }

    public List<TravelAndApprovalTravelDisplayInfos> getDisplayXcjh() {
        return displayXcjh;
    }

    public void setDisplayXcjh(List<TravelAndApprovalTravelDisplayInfos> displayXcjh) {
        this.displayXcjh = displayXcjh;
    }

    public List<TravelAndApprovalAddApplyCcbzinfos> getCcbzjh() {
        return ccbzjh;
    }

    public void setCcbzjh(List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh) {
        this.ccbzjh = ccbzjh;
    }

    public String getRcrq() {
        return rcrq;
    }

    public void setRcrq(String rcrq) {
        this.rcrq = rcrq;
    }

    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        return jtxcjh;
    }

    public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
        this.jtxcjh = jtxcjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh;
    }

    public void setZsxcjh(
            List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
        this.zsxcjh = zsxcjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh;
    }

    public void setQtxcjh(
            List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
        this.qtxcjh = qtxcjh;
    }

    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
        return zdfjh;
    }

    public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
        this.zdfjh = zdfjh;
    }
}
