/*
 * Keeps one shared, in-memory copy of the state of a train booking flow: the train and seat
 * results of the current query, the order being saved, the query time, the booking date limits and
 * the passengers currently chosen. Callers get the single instance through getInstance and then
 * read and write fields through plain getters and setters, so any screen sees values set by an
 * earlier one until they are overwritten. restoreDefaults is the only method with logic: it resets
 * the choices of filter groups passed in by the caller.
 */
package cn.fenritor.android.cache.traincache;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.util.ArrayList;

public class CacheTrainB2GData {
    /**
     * Public and static, so code outside the class can read it or replace the instance directly;
     * getInstance only creates it when it is still null.
     */
    public static CacheTrainB2GData cacheData;

    private CacheTrainB2GData() {
    }

    /**
     * Lazy creation under the class lock, so two threads calling at the same time cannot each
     * build a separate instance. Fields start at their declared defaults: only-buyable off,
     * service time on, everything else false or null.
     */
    public static synchronized CacheTrainB2GData getInstance() {
        if (cacheData == null)
            cacheData = new CacheTrainB2GData();
        return cacheData;
    }

    //查询结果的车次信息
    private TrainCcdx trainCcdx;
    //查询结果的座位信息
    private TrainZwdx trainZwdx;
    //保存的订单内容信息
    private TrainOrder trainOrder;
    //查询的时间
    private String queryTime;
    //是否违规
    private boolean isViolate;
    //是否只显示可购买的车次
    private boolean isOnlyCanBuy = false;
    //是否改签
    private boolean isEndorse;
    //是否在服务时间内
    private boolean isServiceTime = true;
    private boolean isChangeArrive;
    //预订的最大时间
    private String maxChooseDay;
    //预订的最小时间
    private String minChooseDay;
    //当前选择的乘车人信息
    private ArrayList<Contact> currentChoosePerson;

    /**
     * Stored flag only; filtering the train list by it is left to the callers.
     */
    public boolean isOnlyCanBuy() {
        return isOnlyCanBuy;
    }

    public void setOnlyCanBuy(boolean isOnlyCanBuy) {
        this.isOnlyCanBuy = isOnlyCanBuy;
    }

    /**
     * 恢复筛选项的默认值（每组只选中第一项）
     */
    public void restoreDefaults(ArrayList<SCreenGroupItem> groups) {
        // A null list throws a NullPointerException here, and a null child list inside any group
        // throws one below.
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<ScreenChildBase> childata = groups.get(i).getChildata();
            // Marks the first child of each group as chosen and clears the rest; for example, a
            // group with three children ends up as chosen, not chosen, not chosen. A group with no
            // children is left with nothing chosen.
            for (int j = 0; j < childata.size(); j++) {
                ScreenChildBase screenChildBase = childata.get(j);
                if (j == 0) {
                    screenChildBase.setChoose(true);
                } else {
                    screenChildBase.setChoose(false);
                }
            }
        }
    }

    /**
     * The query time is kept as a string, in whatever format the caller stored it.
     */
    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public boolean isViolate() {
        return isViolate;
    }

    public void setViolate(boolean isViolate) {
        this.isViolate = isViolate;
    }

    public TrainCcdx getTrainCcdx() {
        return trainCcdx;
    }

    public void setTrainCcdx(TrainCcdx trainCcdx) {
        this.trainCcdx = trainCcdx;
    }

    public TrainZwdx getTrainZwdx() {
        return trainZwdx;
    }

    public void setTrainZwdx(TrainZwdx trainZwdx) {
        this.trainZwdx = trainZwdx;
    }

    public TrainOrder getTrainOrder() {
        return trainOrder;
    }

    public void setTrainOrder(TrainOrder trainOrder) {
        this.trainOrder = trainOrder;
    }

    public boolean isEndorse() {
        return isEndorse;
    }

    public void setEndorse(boolean isEndorse) {
        this.isEndorse = isEndorse;
    }

    public boolean isServiceTime() {
        return isServiceTime;
    }

    public void setServiceTime(boolean isServiceTime) {
        this.isServiceTime = isServiceTime;
    }

    public boolean isChangeArrive() {
        return isChangeArrive;
    }

    public void setChangeArrive(boolean isChangeArrive) {
        this.isChangeArrive = isChangeArrive;
    }

    public String getMaxChooseDay() {
        return maxChooseDay;
    }

    public void setMaxChooseDay(String maxChooseDay) {
        this.maxChooseDay = maxChooseDay;
    }

    public String getMinChooseDay() {
        return minChooseDay;
    }

    public void setMinChooseDay(String minChooseDay) {
        this.minChooseDay = minChooseDay;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it change
     * the cached selection too; it is null until set.
     */
    public ArrayList<Contact> getCurrentChoosePerson() {
        return currentChoosePerson;
    }

    public void setCurrentChoosePerson(ArrayList<Contact> currentChoosePerson) {
        this.currentChoosePerson = currentChoosePerson;
    }

}
