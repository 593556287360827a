package cn.fenritor.android.index.bean;

import java.io.Serializable;

public class NaviBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
