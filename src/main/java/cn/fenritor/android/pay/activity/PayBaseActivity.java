/*
 * Builds the pay screen's layout in code and fills it with fragments. onCreate reads the order
 * title and the order list from the intent into a Product. It then lays out a title bar, a
 * scrolling column of four containers and a bottom submit button, and adds the price fragment.
 * onStart adds the coupon fragment once; subclasses then push their order into it through the
 * refresh methods and put their pay ways in with the bind methods. A screen started from here that
 * returns a "pay_result" extra ends in jumpPayResultActivity.
 */
package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.newfragment.FlightCouponFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.fragment.JfPaytOrderPriceFragment;
import cn.fenritor.android.pay.fragment.PayCouponsFragment;
import cn.fenritor.android.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.android.pay.fragment.YcPaytOrderPriceFragment;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;

/**
 * Base of the pay screens: a title bar, the order's price (car, points-mall or other orders, picked
 * from the extras "ycresponse", "jfresponse" or the rest), the coupon choice, the pay ways bound by the
 * subclass, and the submit button. The module and function numbers, the travel kind, the scene and
 * the car pay kind of the payment in progress are kept for the screens that follow it (card entry).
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
    /** What is paid for: the orders ("OrderInfos") under their title ("Introduce") */
    public Product product;
    /** Title of what is paid for */
    protected String introduce;
    /** The coupon choice, made by couponInit */
    protected FlightCouponFragment couponFragment1;

    /**
     * These views are created by buildContentView during onCreate, so the methods that touch them
     * must not run before that.
     */
    private TopView topView;
    private FrameLayout priceContainer;
    private FrameLayout couponContainer;
    private FrameLayout contentContainer;
    private FrameLayout couponsContainer;
    private SubmitButton submitButton;
    /**
     * Only addPriceFragment sets this, so it stays null on a recreated screen or when the extras
     * hold none of the order keys; the price refresh methods then do nothing.
     */
    private Fragment priceFragment;
    /**
     * This flag keeps couponInit to the first onStart only; it is not saved, so a recreated screen
     * runs couponInit again.
     */
    private boolean couponsStarted;

    /** The payment this screen makes. */
    public abstract PayRequest getPayRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getPayRequest runs before the extras are read or any view exists, so a subclass's result
        // can't rely on product or on the layout.
        payRequest = getPayRequest();
        Bundle extras = getIntent().getExtras();
        product = new Product();
        if (extras != null) {
            introduce = extras.getString("Introduce");
            // The subject takes the title as it is, possibly null, while the body gets "" in place
            // of null.
            product.setSubject(introduce);
            product.setBody(introduce == null ? "" : introduce);
            // This is an unchecked cast: a missing "OrderInfos" extra gives null, and a value that
            // is not an ArrayList fails here with ClassCastException.
            @SuppressWarnings("unchecked")
            ArrayList<OrderInfo> orders = (ArrayList<OrderInfo>) extras.getSerializable("OrderInfos");
            product.setPayOrders(orders);
        }
        // The layout is set before super.onCreate, so the containers and their ids already exist
        // whenever the base class's onCreate runs.
        buildContentView();
        super.onCreate(savedInstanceState);
        // This runs only on first creation; after a recreation the fragment manager keeps whatever
        // it restored, and no new price fragment is added.
        if (savedInstanceState == null) {
            addPriceFragment();
        }
    }

    private void buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topView = new TopView(this, null);
        topView.setTitle("支付");
        root.addView(topView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The order of these calls is the on-screen order from top to bottom: price, coupon
        // choice, pay ways, pay coupons.
        priceContainer = container(column);
        couponContainer = container(column);
        contentContainer = container(column);
        couponsContainer = container(column);
        scrollView.addView(column);
        // A height of 0 with weight 1 lets the scroll area take all the height left after the
        // title bar and the button, which keeps the button pinned at the bottom.
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        submitButton = new SubmitButton(this);
        submitButton.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels and truncated: at density 2.0 that gives 28 px, and at
        // density 1.5 it gives 21 px.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        submitButton.setPadding(pad, pad, pad, pad);
        root.addView(submitButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Shows the order's price for car ("ycresponse"), points-mall ("jfresponse") or other orders. */
    private void addPriceFragment() {
        Bundle extras = getIntent().getExtras();
        // Nothing is shown unless at least one of the four keys is present.
        if (extras != null && (extras.containsKey("goresponse") || extras.containsKey("ycresponse")
                || extras.containsKey("jfresponse") || extras.containsKey("OrderInfos"))) {
            // The choice tests values, not keys: a "ycresponse" key that holds null falls through
            // to the next test, and extras with only "goresponse" or "OrderInfos" get
            // PaytOrderPriceFragment.
            if (extras.getSerializable("ycresponse") != null) {
                priceFragment = new YcPaytOrderPriceFragment();
            } else if (extras.getSerializable("jfresponse") != null) {
                priceFragment = new JfPaytOrderPriceFragment();
            } else {
                priceFragment = new PaytOrderPriceFragment();
            }
            // The fragment gets a copy of the extras Bundle, so keys later put into or removed
            // from the intent's extras don't reach it.
            priceFragment.setArguments(new Bundle(extras));
            // commit is queued, not run at once, so the fragment is not yet attached when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(priceContainer.getId(), priceFragment).commit();
        }
    }

    private FrameLayout container(LinearLayout parent) {
        FrameLayout frame = new FrameLayout(this);
        // The generated id is one no other view uses; the fragment transactions need it to name
        // this frame as their container.
        frame.setId(View.generateViewId());
        parent.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and the flag keeps couponInit to the
        // first time.
        if (!couponsStarted) {
            couponsStarted = true;
            couponInit();
        }
    }

    /** Shows the coupon choice; subclasses then hand it their order. */
    protected void couponInit() {
        // The null check stops a second coupon fragment from being added if couponInit is called
        // again.
        if (couponFragment1 == null) {
            couponFragment1 = new FlightCouponFragment();
            // commitNow attaches the fragment before couponInit returns, so a subclass can work
            // with it right after calling super.
            getSupportFragmentManager().beginTransaction().add(couponContainer.getId(), couponFragment1).commitNow();
        }
    }

    /** Shows the pay ways. */
    public void bindContentFragment(Fragment fragment) {
        // replace drops whatever fragment the container held, so binding again swaps the pay ways
        // rather than stacking them; the commit is queued.
        getSupportFragmentManager().beginTransaction().replace(contentContainer.getId(), fragment).commit();
    }

    /** Shows the pay coupons. */
    public void bindCouponsFragment(PayCouponsFragment fragment) {
        // As with the pay ways, a new fragment replaces the old one in its container instead of
        // adding to it.
        getSupportFragmentManager().beginTransaction().replace(couponsContainer.getId(), fragment).commit();
    }

    /** Hands a flight order to the coupon choice. */
    public void refreshFragmentData(FlightGetOrderInfoByNoResponse response) {
        // This does nothing before couponInit has made the fragment, and nothing at all on the
        // card screens, whose couponInit is empty.
        if (couponFragment1 != null) {
            couponFragment1.setGoresponse(response);
        }
    }

    /** Hands a car order to the coupon choice. */
    public void ycrefreshFragmentData(CAR_B2C_getOrderDetailResponse response) {
        // The same null rule as refreshFragmentData applies: with no coupon fragment, the car
        // order is dropped.
        if (couponFragment1 != null) {
            couponFragment1.setycresponse(response);
        }
    }

    /** Hands a points-mall order to the coupon choice. */
    public void jfrefreshFragmentData(GetOrderDetailResponse response) {
        if (couponFragment1 != null) {
            couponFragment1.setjfresponse(response);
        }
    }

    /** Shows the amount now to pay for a car order. */
    public void ycrefreshprive(double price) {
        // The price reaches the price fragment only when that fragment is the car kind; for any
        // other kind, or none, the price is dropped.
        if (priceFragment instanceof YcPaytOrderPriceFragment) {
            ((YcPaytOrderPriceFragment) priceFragment).refreshCurrentPayPrice(price);
        }
    }

    /** Shows the amount now to pay for a points-mall order. */
    public void jfrefreshprive(double price) {
        // The price reaches the price fragment only when that fragment is the points-mall kind;
        // otherwise the call has no effect.
        if (priceFragment instanceof JfPaytOrderPriceFragment) {
            ((JfPaytOrderPriceFragment) priceFragment).refreshCurrentPayPrice(price);
        }
    }

    public void setSubmitButtonText(String text) {
        // submitButton exists only after buildContentView has run in onCreate, so this method and
        // setSubmitButtonClick throw NullPointerException if called earlier.
        submitButton.setText(text);
    }

    public void setSubmitButtonClick(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    /** What the title bar's back button does instead of leaving. */
    public void setGoBackbutton(TopView.Dobutton dobutton) {
        // topView, too, is set only in buildContentView, so this call needs onCreate to have run.
        topView.setGoBackbutton(dobutton);
    }

    /** The UnionPay pay screen's answer ("pay_result": success, fail or cancel) leads to the pay result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This listens to every request code and result code: any returning intent with a
        // "pay_result" extra counts.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null && data.getExtras().getString("pay_result") != null) {
            // Only "success", in any letter case, passes true; "fail", "cancel" or any other text
            // passes false.
            jumpPayResultActivity("success".equalsIgnoreCase(data.getExtras().getString("pay_result")));
        }
    }

    /** Opens the screen that follows a payment of this screen's order (the pay screen's own, by scene). */
    protected void jumpPayResultActivity(boolean isSuccess) {
    }

    /** Leaves the pay screen. */
    public void onBack() {
        finish();
    }
}
