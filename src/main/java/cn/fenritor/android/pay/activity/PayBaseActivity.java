package cn.fenritor.android.pay.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.request.PayRequest;

/**
 * Base of the pay screens. The module and function numbers, the travel kind, the scene and the car
 * pay kind of the payment in progress are kept for the screens that follow it (card entry).
 */
public abstract class PayBaseActivity extends BaseActivity {

    /** Module number of the payment's service */
    public static String mkbh;
    /** Function number of the payment's service */
    public static String gnbh;
    /** Travel kind of the order (cllx) */
    public static String cllx;
    /** Pay scene of the order */
    public static String sceneType;
    /** Car pay kind */
    public static int yclx;

    /** The payment being made */
    public PayRequest payRequest;
    /** What is paid for */
    public Product product;
}
