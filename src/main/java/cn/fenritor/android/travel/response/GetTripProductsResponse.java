/*
 * Response holding a list of Module entries in mkjh and an int tct. Unlike most responses here it
 * also has setters. setMkjh keeps the very list it is given, and tct stays 0 until it is set.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.Module;

import java.util.ArrayList;

public class GetTripProductsResponse extends BaseResponse {

    private ArrayList<Module> mkjh;
    private int tct;

    public ArrayList<Module> getMkjh() {
        return mkjh;
    }

    public void setMkjh(ArrayList<Module> mkjh) {
        this.mkjh = mkjh;
    }

    public int getTct() {
        return tct;
    }

    public void setTct(int tct) {
        this.tct = tct;
    }
}
