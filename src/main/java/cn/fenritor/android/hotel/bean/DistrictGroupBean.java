/*
 * Pairs a group name with its list of DistrictBaseBean items. The constructor and setter keep the
 * list as passed, so a change made through either side shows in both.
 */
package cn.fenritor.android.hotel.bean;

import java.util.List;

import java.io.Serializable;

public class DistrictGroupBean implements Serializable {
    private List<DistrictBaseBean> list;
    private String name;

    public DistrictGroupBean(String name, List<DistrictBaseBean> list) {
        this.name = name;
        this.list = list;
    }

    public List<DistrictBaseBean> getList() {
        return list;
    }

    public void setList(List<DistrictBaseBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
