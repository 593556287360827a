package cn.fenritor.android.approval.entity;

import java.util.ArrayList;
import cn.fenritor.android.member.entity.Allowanceinfos;
import java.util.List;
import java.io.Serializable;

public class Subsidyatandardinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Allowanceinfos> bzxjh;

    public ArrayList<Allowanceinfos> getBzxjh() {
        return bzxjh;
    }
}
