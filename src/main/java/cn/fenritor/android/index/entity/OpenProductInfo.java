package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class OpenProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
