/*
 * Replaces PayBaseActivity's layout with a single frame and fills it with a PayCardNumberFragment
 * built from the intent's extras.
 */
package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.fenritor.android.pay.fragment.PayCardNumberFragment;
import cn.fenritor.android.pay.request.PayRequest;

/**
 * Card number entry of a card payment (MODEL 1 debit, 2 credit card): shows
 * {@link PayCardNumberFragment} for the PayRequest and pay way (ZFID) it is given.
 */
public class PayCardNumberActivity extends PayBaseActivity {

    @Override
    public PayRequest getPayRequest() {
        return payRequest;
    }

    /** No coupon choice on the card screens. */
    @Override
    protected void couponInit() {
    }

    @Override
    public void initWidget() {
        Bundle bundle = getIntent().getExtras();
        // These defaults apply when there are no extras at all: model 1 and no ZFID.
        int model = 1;
        String zfid = null;
        if (bundle != null) {
            model = bundle.getInt("MODEL", 1);
            zfid = bundle.getString("ZFID");
            payRequest = (PayRequest) bundle.getSerializable("PayRequest");
        }
        // This covers both no extras and a missing PayRequest key, so the fragment always gets a
        // PayRequest.
        if (payRequest == null) {
            payRequest = new PayRequest();
        }
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        // The values go into the fragment through its constructor, not through setArguments.
        getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), new PayCardNumberFragment(model, payRequest, zfid)).commit();
    }
}
