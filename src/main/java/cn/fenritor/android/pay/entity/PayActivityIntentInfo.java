/*
 * Serializable holder for an introduction text, a list of OrderInfo entries, a public-travel flag
 * and a scene type, each with a plain getter and setter.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PayActivityIntentInfo implements Serializable {

    /**
     * The fields start with capitals, but the accessors use the usual get/set names, and the
     * flag's getter is isIsPublicTravelType.
     */
    private String Introduce;
    /**
     * Stored by reference with no default, so the list is null until setOrderInfos is called.
     */
    private ArrayList<OrderInfo> OrderInfos;
    private boolean IsPublicTravelType;
    private String SceneType;

    public String getSceneType() {
        return SceneType;
    }

    public void setSceneType(String sceneType) {
        SceneType = sceneType;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public ArrayList<OrderInfo> getOrderInfos() {
        return OrderInfos;
    }

    public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
        OrderInfos = orderInfos;
    }

    public boolean isIsPublicTravelType() {
        return IsPublicTravelType;
    }

    public void setIsPublicTravelType(boolean isPublicTravelType) {
        IsPublicTravelType = isPublicTravelType;
    }
}
