/*
 * Splits the raw answer on ";" and, for each part that starts with a known key, keeps the text
 * between "key={" and that part's last "}"; other parts are ignored, and fields never matched stay
 * null.
 */
package cn.fenritor.android.pay.entity.alipay;

import android.text.TextUtils;

/** The Alipay SDK's answer "resultStatus={9000};memo={...};result={...}", split into its parts. */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A value that itself contains ";" is split apart, and its first piece then has no closing
        // brace, so that field reads as "".
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus=..." also starts
            // with "result" and would otherwise land in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // For "resultStatus={9000}", start is 0, the prefix is 14 characters long and end is 18,
        // which gives "9000"; a part with no "key={", or no "}" after it, gives "".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Fields that were never found print as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
