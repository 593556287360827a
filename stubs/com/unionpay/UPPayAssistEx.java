// Stand-in for the UnionPay SDK (not served): billing that answers unpaid ("cancel"); only a test's own call may set another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the pay screen; its answer comes back in the "pay_result" extra. */
    public static final int REQUEST_CODE = 10;
    public static final String UNPAID = "cancel";

    private static volatile String answer = UNPAID;

    /** Opens the given pay screen for the trade number; the screen answers at once with {@link #getAnswer()}. */
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String tradeNumber, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tradeNumber);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getAnswer() {
        return answer;
    }

    /** For tests only: the pay_result that the pay screen gives ("success", "fail", "cancel"); null restores "cancel". */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
