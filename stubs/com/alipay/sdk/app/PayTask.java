// Stand-in for the Alipay SDK (not served): billing that answers unpaid; only a test's own call may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's result string with a non-success status: the order stays unpaid. */
    public static final String UNPAID = "resultStatus={6001};memo={unpaid: no Alipay service here};result={}";

    private static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        // Returns the set answer at once; Alipay's pay blocks while the user pays.
        return answer;
    }

    /** For tests only: the result string that pay() gives; null restores the unpaid answer. */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
