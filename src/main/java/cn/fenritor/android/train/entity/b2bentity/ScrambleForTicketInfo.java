/*
 * Bundles several lists, a default TrainZwdx choice, a TrainGrabTicketSelect and a String into one
 * Serializable object. The setters store the caller's references rather than copies, so later
 * changes to a list passed in show through the matching getter.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.util.ArrayList;

import java.io.Serializable;

public class ScrambleForTicketInfo implements Serializable {
    /**
     * The fields are typed as ArrayList, which is Serializable, instead of List. Writing the whole
     * object still needs TrainCcdx and TrainZwdx to be serializable too, or Java serialization
     * fails.
     */
    private ArrayList<TrainCcdx> chooseList;
    private ArrayList<TrainZwdx> result;
    private ArrayList<String> chooseDate;
    /**
     * Nothing here checks that defaultChooseZw is one of the elements of result; the two are set
     * independently.
     */
    private TrainZwdx defaultChooseZw;
    private TrainGrabTicketSelect grabTicketSpeed;
    private String grabTicketWay;

    public ArrayList<TrainCcdx> getChooseList() {
        return chooseList;
    }

    public void setChooseList(ArrayList<TrainCcdx> chooseList) {
        this.chooseList = chooseList;
    }

    public ArrayList<TrainZwdx> getResult() {
        return result;
    }

    public void setResult(ArrayList<TrainZwdx> result) {
        this.result = result;
    }

    public ArrayList<String> getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(ArrayList<String> chooseDate) {
        this.chooseDate = chooseDate;
    }

    public TrainZwdx getDefaultChooseZw() {
        return defaultChooseZw;
    }

    public void setDefaultChooseZw(TrainZwdx defaultChooseZw) {
        this.defaultChooseZw = defaultChooseZw;
    }

    public TrainGrabTicketSelect getGrabTicketSpeed() {
        return grabTicketSpeed;
    }

    public void setGrabTicketSpeed(TrainGrabTicketSelect grabTicketSpeed) {
        this.grabTicketSpeed = grabTicketSpeed;
    }

    public String getGrabTicketWay() {
        return grabTicketWay;
    }

    public void setGrabTicketWay(String grabTicketWay) {
        this.grabTicketWay = grabTicketWay;
    }
}
