/*
 * Holds the csjh list of ParaComp entries; it has both a getter and a setter, so the list can be
 * read or swapped after the object is built.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;

import java.util.ArrayList;

/**
 * The company settings (parameters) of the logged-in member's company.
 */
public class GetParaCompsResponse extends BaseResponse {
    private ArrayList<ParaComp> csjh;

    public ArrayList<ParaComp> getCsjh() {
        return csjh;
    }

    public void setCsjh(ArrayList<ParaComp> csjh) {
        this.csjh = csjh;
    }
}
