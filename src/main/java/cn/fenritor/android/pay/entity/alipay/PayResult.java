package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

public class PayResult implements Serializable {

    private static final long serialVersionUID = 1L;

}
