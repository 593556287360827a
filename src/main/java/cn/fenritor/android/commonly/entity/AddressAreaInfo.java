package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class AddressAreaInfo implements Serializable {
    private String areaID;
    private String area;
    private String father;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFather(String father) {
        this.father = father;
    }
}
