/*
 * Input validators built on regular expressions that are compiled on each call; checkSFZ also
 * parses the birthday through VeDate and checks a weighted check digit. Most methods return a
 * boolean and treat null as invalid. checkOrderEditName and checkSFZ return a message instead,
 * which callers can show directly. Some methods trim the value first, while checkIsYw, the
 * password checks and the digit checks test it exactly as given.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed: names, ID numbers, phones, mails, passwords. The check* methods
 * that return text give null or "" when the value is fine, else the reason it is not.
 */
public class CheckColumn {
    /**
     * Weights for the first 17 digits; checkSFZ multiplies each digit by its weight and sums the
     * results.
     */
    private static final int[] SFZ_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Expected last character, indexed by that sum modulo 11.
     */
    private static final char[] SFZ_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static boolean matches(String regex, String value) {
        // matches() needs the whole value to fit the pattern, unlike the find() calls used by the
        // contains-style checks.
        return value != null && Pattern.compile(regex).matcher(value).matches();
    }

    /** True when the field holds something besides blanks. */
    public static boolean checkEditTextNull(EditText editText) {
        return editText != null && editText.getText() != null && editText.getText().toString().trim().length() > 0;
    }

    public static boolean checkEmail(String email) {
        // The domain needs at least one dot: a@b fails, while a.b+c@mail-x.co passes.
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email == null ? null : email.trim());
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhone(String phone) {
        return matches("^1\\d{10}$", phone == null ? null : phone.trim());
    }

    public static boolean isMobileNO(String phone) {
        return checkPhone(phone);
    }

    /** A name of Chinese characters or of letters, with spaces, dots or slashes between. */
    public static boolean checkName(String name) {
        // Two alternatives: 1 to 30 Chinese characters or middle dots, or a letter followed by up
        // to 59 letters, spaces, slashes or dots. Mixing the two scripts fails.
        return matches("^[\\u4e00-\\u9fa5·]{1,30}$|^[A-Za-z][A-Za-z /.]{0,59}$", name == null ? null : name.trim());
    }

    /** Only letters (and the separators of an English name). */
    public static boolean checkIsYw(String value) {
        return matches("^[A-Za-z /]+$", value);
    }

    /** Contains a Chinese character. */
    public static boolean checkIsZW(String value) {
        return value != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(value).find();
    }

    /**
     * A traveller's name as an order needs it: Chinese (may end in English letters) or English
     * "SURNAME/GIVEN". Null when fine, else the fault.
     */
    public static String checkOrderEditName(String name) {
        // The checks run in order and the first failure wins: empty, then digits, then script.
        if (TextUtils.isEmpty(name) || name.trim().length() == 0) {
            return "姓名不能为空";
        }
        String value = name.trim();
        if (hasDigit(value)) {
            return "姓名不能包含数字";
        }
        if (checkIsZW(value)) {
            // With any Chinese character present, the value must be Chinese characters or middle
            // dots, optionally followed by letters; 中文Li passes and Li中文 fails.
            return matches("^[\\u4e00-\\u9fa5·]+[A-Za-z]*$", value) ? null : "姓名格式不正确";
        }
        // Otherwise a slash is required: AB/CD EF passes and AB CD fails.
        return matches("^[A-Za-z]+/[A-Za-z ]+$", value) ? null : "英文姓名格式应为姓/名";
    }

    /** 6 to 20 characters without blanks. */
    public static boolean checkPassWord(String password) {
        return matches("^\\S{6,20}$", password);
    }

    /** 8 to 20 characters holding both letters and digits. */
    public static boolean checkStrictPassWord(String password) {
        // The lookaheads need at least one letter and one digit: abcd1234 passes, abcdefgh fails.
        return matches("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$", password);
    }

    public static boolean hasDigit(String value) {
        return value != null && Pattern.compile("\\d").matcher(value).find();
    }

    public static boolean isDigit(String value) {
        return matches("^\\d+$", value);
    }

    /** Contains a letter. */
    public static boolean isEng(String value) {
        return value != null && Pattern.compile("[A-Za-z]").matcher(value).find();
    }

    public static boolean isZipCode(String value) {
        return matches("^\\d{6}$", value);
    }

    /** A mainland ID card number (18 characters, valid birthday and check digit): "" when fine, else the fault. */
    public static String checkSFZ(String number) {
        if (TextUtils.isEmpty(number)) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a lowercase final x match the X below.
        String id = number.trim().toUpperCase();
        if (id.length() != 18) {
            return "身份证号码应为18位";
        }
        // The length is tested first, so a wrong length gets its own message before the format
        // message.
        if (!matches("^\\d{17}[\\dX]$", id)) {
            return "身份证号码格式不正确";
        }
        // Characters 7 to 14 must form a yyyyMMdd day; a null from VeDate.strToDate counts as a
        // bad birthday.
        if (VeDate.strToDate(id.substring(6, 14), "yyyyMMdd") == null) {
            return "身份证号码出生日期不正确";
        }
        // The weighted sum modulo 11 picks the expected last character. A sum of 23 leaves 1,
        // which needs '0'; a remainder of 2 needs 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * SFZ_WEIGHTS[i];
        }
        if (SFZ_CHECKS[sum % 11] != id.charAt(17)) {
            return "身份证号码校验位不正确";
        }
        // Empty text, not null, means the number is valid.
        return "";
    }

    /** As checkSFZ, but a wrong length gives the code "18". */
    public static String checkSFZPnr(String number) {
        // Only a non-null value of the wrong trimmed length gets "18"; null falls through to the
        // empty-value message of checkSFZ.
        if (number != null && number.trim().length() != 18) {
            return "18";
        }
        return checkSFZ(number);
    }

    /** A Taiwan compatriot permit number: 8 digits, or 10 with a bracketed letter form. */
    public static boolean checkTBZ(String number) {
        // The trimmed value passes as 8 digits, 10 digits, or 8 digits plus one letter or digit in
        // parentheses, such as 12345678(B).
        return matches("^\\d{8}$|^\\d{10}$|^\\d{8}\\([A-Za-z0-9]\\)$", number == null ? null : number.trim());
    }

    /** A Taiwan travel permit number: 8 digits, or a letter and 8 digits. */
    public static boolean checkTWTXZ(String number) {
        // After trimming, one optional letter of either case, then exactly eight digits.
        return matches("^[A-Za-z]?\\d{8}$", number == null ? null : number.trim());
    }
}
