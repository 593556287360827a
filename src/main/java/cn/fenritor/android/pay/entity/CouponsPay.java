package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class CouponsPay implements Serializable {

    private static final long serialVersionUID = 1L;

}
