/*
 * Holds two CityContent values, a list of Contact and the String cfrq in one Serializable object;
 * TrainCacheTravelInfo stores one of these. Every field is null until set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;

import java.io.Serializable;

public class TrainQueryData implements Serializable {
    /**
     * Java serialization of this object needs CityContent and Contact to be serializable as well;
     * otherwise writing it fails.
     */
    private CityContent endCity;
    private CityContent startCity;
    /**
     * setChoosePerson keeps the caller's list itself, not a copy, so adding or removing contacts
     * on that list later changes what getChoosePerson returns.
     */
    private ArrayList<Contact> choosePerson;
    private String cfrq;

    public CityContent getEndCity() {
        return endCity;
    }

    public void setEndCity(CityContent endCity) {
        this.endCity = endCity;
    }

    public CityContent getStartCity() {
        return startCity;
    }

    public void setStartCity(CityContent startCity) {
        this.startCity = startCity;
    }

    public ArrayList<Contact> getChoosePerson() {
        return choosePerson;
    }

    public void setChoosePerson(ArrayList<Contact> choosePerson) {
        this.choosePerson = choosePerson;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }
}
