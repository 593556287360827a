// Stand-in for the UnionPay SDK's pay screen (not served): finishes at once with the unpaid answer in "pay_result".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = UPPayAssistEx.getAnswer();
        Intent data = new Intent();
        data.putExtra("pay_result", answer);
        setResult("success".equals(answer) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
