/*
 * Holds a choice made of two counters that start at 1, a third that starts at 0, and a list that
 * stays null until set, all behind unchecked accessors.
 */
package cn.fenritor.android.hotel.entity;

import java.util.ArrayList;

import java.io.Serializable;

public class HotelChooseRzrCountModel implements Serializable {
    /**
     * A new model already reports 1 here without any setter call. The setters accept any int,
     * including zero and negative values.
     */
    private int peoplechooseCount = 1;
    private int roomchooseCount = 1;
    private int choosecount;
    /**
     * The getter returns the stored list itself, so changes a caller makes to it show up in this
     * model.
     */
    private ArrayList<ChildrenChooseAge> childrenChooseAges;

    public int getPeoplechooseCount() {
        return peoplechooseCount;
    }

    public void setPeoplechooseCount(int peoplechooseCount) {
        this.peoplechooseCount = peoplechooseCount;
    }

    public int getRoomchooseCount() {
        return roomchooseCount;
    }

    public void setRoomchooseCount(int roomchooseCount) {
        this.roomchooseCount = roomchooseCount;
    }

    public int getChoosecount() {
        return choosecount;
    }

    public void setChoosecount(int choosecount) {
        this.choosecount = choosecount;
    }

    public ArrayList<ChildrenChooseAge> getChildrenChooseAges() {
        return childrenChooseAges;
    }

    public void setChildrenChooseAges(ArrayList<ChildrenChooseAge> childrenChooseAges) {
        this.childrenChooseAges = childrenChooseAges;
    }
}
