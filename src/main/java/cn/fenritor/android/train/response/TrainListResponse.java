/*
 * Holds a train-list reply, made up of several string fields and the train list ccjh, and filters
 * that list by the screen groups a user has chosen. The public doScreen feeds each chosen group,
 * in order, to the private doScreen, which builds a new list and never changes its input. The
 * private doScreen picks a matcher by the group's type text: isConCch checks the first character
 * of the train number, isCon checks exact code equality, and isConTime checks a time window
 * through VeDate. When ischeck is true, a train must also get a non-empty result from
 * TrainAssembleListData.SeatBackList over its zwjh to be kept.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainListResponse extends BaseResponse implements Serializable {
    private String kqqp;
    private String sffwsj;
    private String gpts;
    private String sfgp;
    private String cch;
    /**
     * The full train list, which only the first group of the public doScreen screens; later groups
     * work on the narrowed copies.
     */
    private ArrayList<TrainCcdx> ccjh;

    public String getKqqp() {
        return kqqp;
    }

    public void setKqqp(String kqqp) {
        this.kqqp = kqqp;
    }

    public String getSffwsj() {
        return sffwsj;
    }

    public void setSffwsj(String sffwsj) {
        this.sffwsj = sffwsj;
    }

    public String getGpts() {
        return gpts;
    }

    public void setGpts(String gpts) {
        this.gpts = gpts;
    }

    public String getSfgp() {
        return sfgp;
    }

    public void setSfgp(String sfgp) {
        this.sfgp = sfgp;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public ArrayList<TrainCcdx> getCcjh() {
        return ccjh;
    }

    public void setCcjh(ArrayList<TrainCcdx> ccjh) {
        this.ccjh = ccjh;
    }

    /**
     * 筛选车次
     *
     * @param s    筛选条件
     * @param list 车次列表
     * @return 筛选后的车次
     * ischeck 是否有票
     */
    private ArrayList<TrainCcdx> doScreen(SCreenGroupItem s, final List<TrainCcdx> list, Boolean ischeck) {
        ArrayList<TrainCcdx> tmpCCList = new ArrayList<>();

        // A null list, null group or null chosen data gives a new empty list rather than the
        // input, so every train is dropped at that step.
        if (list == null || s == null || s.getChooseData() == null) {
            return tmpCCList;
        }
        ArrayList<ScreenChildBase> chooseScreenchild = s.getChooseData();
        // With no chosen items, the else branches below keep every train, or only those with seats
        // when ischeck is set. With items but a group type matching none of the five labels, no
        // branch runs and an empty list is returned.
        if (chooseScreenchild != null && !chooseScreenchild.isEmpty()) {
            if ("车次类型:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null) {
                        continue;
                    }
                    if (ischeck) {
                        // Only the first character of the train number is matched, e.g. "G123" is
                        // tested as "G".
                        if (isConCch(chooseScreenchild, ccdx.getCch().substring(0, 1)) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                            tmpCCList.add(ccdx);
                        }
                    } else {
                        if (isConCch(chooseScreenchild, ccdx.getCch().substring(0, 1))) {
                            tmpCCList.add(ccdx);
                        }

                    }
                }
            } else if ("座席类型:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null || ccdx.getZwjh() == null) {
                        continue;
                    }
                    // A train is kept if any one of its seats has a zwmc equal to a chosen code.
                    // The contains check stops a train with two matching seats from being added
                    // twice.
                    for (int i = 0; i < ccdx.getZwjh().size(); i++) {
                        if (ischeck) {
                            if (isCon(chooseScreenchild, ccdx.getZwjh().get(i).getZwmc()) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty()) && !tmpCCList.contains(ccdx)) {
                                tmpCCList.add(ccdx);
                            }
                        } else {
                            if (isCon(chooseScreenchild, ccdx.getZwjh().get(i).getZwmc()) && !tmpCCList.contains(ccdx)) {
                                tmpCCList.add(ccdx);
                            }
                        }
                    }
                }
            } else if ("出发时段:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null) {
                        continue;
                    }
                    if (ischeck) {
                        if (isConTime(chooseScreenchild, ccdx.getCfsj()) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                            tmpCCList.add(ccdx);
                        }
                    } else {
                        if (isConTime(chooseScreenchild, ccdx.getCfsj())) {
                            tmpCCList.add(ccdx);
                        }
                    }
                }
            } else if ("到达时段:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null) {
                        continue;
                    }
                    if (ischeck) {
                        if (isConTime(chooseScreenchild, ccdx.getDdsj()) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                            tmpCCList.add(ccdx);
                        }
                    } else {
                        if (isConTime(chooseScreenchild, ccdx.getDdsj())) {
                            tmpCCList.add(ccdx);
                        }
                    }
                }
            } else if ("出发站点:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null) {
                        continue;
                    }
                    if (ischeck) {
                        if (isCon(chooseScreenchild, ccdx.getCfzw()) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                            tmpCCList.add(ccdx);
                        }
                    } else {
                        if (isCon(chooseScreenchild, ccdx.getCfzw())) {
                            tmpCCList.add(ccdx);
                        }
                    }
                }
            } else if ("到达站点:".equals(s.getGroupType())) {
                for (TrainCcdx ccdx : list) {
                    if (ccdx == null) {
                        continue;
                    }
                    if (ischeck) {
                        if (isCon(chooseScreenchild, ccdx.getDdzw()) && !(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                            tmpCCList.add(ccdx);
                        }
                    } else {
                        if (isCon(chooseScreenchild, ccdx.getDdzw())) {
                            tmpCCList.add(ccdx);
                        }
                    }
                }
            }
        } else if (ischeck) {
            for (TrainCcdx ccdx : list) {
                // With no chosen items and ischeck set, every train whose SeatBackList result is
                // non-empty is kept, whatever its type or time.
                if (!(new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).isEmpty())) {
                    tmpCCList.add(ccdx);
                }
            }
        } else {
            // With no chosen items and no ischeck, every train is copied across unchanged, nulls
            // included.
            tmpCCList.addAll(list);
        }
        return tmpCCList;
    }

    /**
     * The loop returns at the first "其他" code it reaches: true only if the character parses as an
     * integer, e.g. "1" from "1461" gives true and "K" gives false. Codes listed after "其他" are
     * never checked. Otherwise a code matches if it contains the character, e.g. code "GC" matches
     * "G".
     */
    private boolean isConCch(ArrayList<ScreenChildBase> chooseScreenchild, String cch) {
        for (ScreenChildBase base : chooseScreenchild) {
            if ("其他".equals(base.getCode())) {
                try {
                    Integer.valueOf(cch);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            if (base.getCode().contains(cch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive equality with any chosen code; there is no partial match here, unlike
     * isConCch.
     */
    private boolean isCon(ArrayList<ScreenChildBase> chooseScreenchild, String zwmc) {
        for (ScreenChildBase base : chooseScreenchild) {
            if (base.getCode().equals(zwmc)) {
                return true;
            }
        }
        return false;
    }

    private boolean isConTime(ArrayList<ScreenChildBase> zwlist, String cfsj) {
        for (int i = 0; i < zwlist.size(); i++) {
            // Both bounds are strict: the result against the start code must be above zero and the
            // result against the end code below zero. A result of exactly zero on either bound
            // rejects the time.
            if (VeDate.getMinutesFromTwoHour(zwlist.get(i).getCode(), cfsj) > 0 && VeDate.getMinutesFromTwoHour(zwlist.get(i).getEndCode(), cfsj) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 筛选车次
     * ischeck 是否有票
     */
    public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> chooseSC, Boolean ischeck) {
        // An empty chooseSC never enters the loop and returns an empty list, not ccjh.
        ArrayList<TrainCcdx> tempList = new ArrayList<>();
        boolean first = true;
        // Groups are applied in order, each narrowing the previous result. Only the first group
        // screens the full ccjh; every later group screens the previous result, even when empty.
        for (SCreenGroupItem sc : chooseSC) {
            if (first) {
                first = false;
                // ccjh is passed straight in, which is fine because the private doScreen only
                // reads its input and returns a new list.
                tempList = doScreen(sc, ccjh, ischeck);
            } else {
                tempList = doScreen(sc, tempList, ischeck);
                if (tempList.isEmpty()) {
                    return tempList;
                }
            }
        }
        return tempList;
    }
}
