package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessageDetailinfos implements Serializable {

    private static final long serialVersionUID = 1L;

}
