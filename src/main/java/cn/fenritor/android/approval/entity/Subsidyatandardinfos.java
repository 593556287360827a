package cn.fenritor.android.approval.entity;

import cn.fenritor.android.member.entity.Allowanceinfos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Read-only wrapper of a bzxjh list of Allowanceinfos. The getter returns the stored ArrayList
 * itself, which is null until filled.
 */
public class Subsidyatandardinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Allowanceinfos> bzxjh;

    public ArrayList<Allowanceinfos> getBzxjh() {
        return bzxjh;
    }
}
