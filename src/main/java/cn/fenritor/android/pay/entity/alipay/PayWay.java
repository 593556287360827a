package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

public class PayWay implements Serializable {

    private static final long serialVersionUID = 1L;

}
