/*
 * Card screen that keeps PayBaseActivity's data handling but swaps its whole layout for one frame
 * that holds the card form chosen by the MODEL extra.
 */
package cn.fenritor.android.pay.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cn.fenritor.android.pay.fragment.PayCashCardFragment;
import cn.fenritor.android.pay.fragment.PayCreditCardFragment;
import cn.fenritor.android.pay.fragment.PayYCKFragment;
import cn.fenritor.android.pay.request.PayRequest;

/**
 * Card details of a card payment: MODEL 1 shows the debit card form, 2 the credit card form, any
 * other the pre-deposit form; the forms read the PayRequest and BankHistory extras.
 */
public class PayCardEditActivity extends PayBaseActivity {

    @Override
    public PayRequest getPayRequest() {
        // This returns the field as it stands; when PayBaseActivity.onCreate calls it the field is
        // still unset, and initWidget is what fills it.
        return payRequest;
    }

    /** No coupon choice on the card screens. */
    @Override
    protected void couponInit() {
    }

    @Override
    public void initWidget() {
        // A missing MODEL extra counts as 1, which gives the debit card form.
        int model = getIntent().getIntExtra("MODEL", 1);
        payRequest = (PayRequest) getIntent().getSerializableExtra("PayRequest");
        // A missing PayRequest extra is replaced by an empty PayRequest, so the forms never
        // receive null.
        if (payRequest == null) {
            payRequest = new PayRequest();
        }
        Fragment fragment;
        if (1 == model) {
            fragment = new PayCashCardFragment();
        } else if (2 == model) {
            fragment = new PayCreditCardFragment();
        } else {
            fragment = new PayYCKFragment();
        }
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        // setContentView replaces the layout PayBaseActivity built, so its title bar, price and
        // coupon areas and submit button are no longer on screen.
        setContentView(content);
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
    }
}
