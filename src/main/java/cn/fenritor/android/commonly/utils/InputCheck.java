/*
 * Yes/no validation of user input, with each check handed to CheckColumn or VeDate; checkSFZ
 * counts an empty result from CheckColumn as a pass.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

/**
 * Boolean checks of typed values, over CheckColumn.
 */
public class InputCheck {

    public static boolean checkEmail(String email) {
        return CheckColumn.checkEmail(email);
    }

    public static boolean checkPhone(String phone) {
        return CheckColumn.checkPhone(phone);
    }

    /** True when the ID card number is valid. */
    public static boolean checkSFZ(String number) {
        // True when CheckColumn returns null or "" for the number; any other text counts as a
        // failure.
        return TextUtils.isEmpty(CheckColumn.checkSFZ(number));
    }

    /** True for a real day written "yyyy-MM-dd". */
    public static boolean isValidDate(String date) {
        // The length test rejects shorter forms, such as single-digit months, before any parsing,
        // and a null date short-circuits so strToDate never sees it.
        return date != null && date.length() == 10 && VeDate.strToDate(date, "yyyy-MM-dd") != null;
    }
}
