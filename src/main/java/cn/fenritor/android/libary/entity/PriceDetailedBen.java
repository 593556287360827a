package cn.fenritor.android.libary.entity;

import java.io.Serializable;

public class PriceDetailedBen implements Serializable {

    private static final long serialVersionUID = 1L;

}
