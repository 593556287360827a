package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
