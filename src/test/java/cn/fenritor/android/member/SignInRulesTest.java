/*
 * Pins CheckColumn's rules directly. The password checks return a boolean, and the ID-card check
 * returns a message, where an empty string means the number passed.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.commonly.utils.CheckColumn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password and ID-card rules that sign-in (weak password prompt) and registration rest on. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    @Test
    public void strictPasswordNeedsEightToTwentyWithLettersAndDigits() {
        // Traced cases: eight characters with letters and digits pass; seven is too short; digits
        // only or letters only fail; a blank fails; 21 characters is too long; null returns false
        // rather than throwing.
        assertTrue(CheckColumn.checkStrictPassWord("abc12345"));
        assertFalse(CheckColumn.checkStrictPassWord("abc1234"));
        assertFalse(CheckColumn.checkStrictPassWord("12345678"));
        assertFalse(CheckColumn.checkStrictPassWord("abcdefgh"));
        assertFalse(CheckColumn.checkStrictPassWord("abc 12345"));
        assertFalse(CheckColumn.checkStrictPassWord("abc123456789012345678"));
        assertFalse(CheckColumn.checkStrictPassWord(null));
    }

    @Test
    public void plainPasswordNeedsSixToTwentyWithoutBlanks() {
        // The plain rule accepts digits only and needs at least six characters; a blank fails it
        // too.
        assertTrue(CheckColumn.checkPassWord("123456"));
        assertFalse(CheckColumn.checkPassWord("12345"));
        assertFalse(CheckColumn.checkPassWord("123 456"));
    }

    @Test
    public void idCardNumberIsCheckedForLengthBirthdayAndCheckDigit() {
        assertEquals("", CheckColumn.checkSFZ("11010519491231002X"));
        // The final check character is accepted in either case.
        assertEquals("", CheckColumn.checkSFZ("11010519491231002x"));
        assertEquals("身份证号码不能为空", CheckColumn.checkSFZ(""));
        assertEquals("身份证号码应为18位", CheckColumn.checkSFZ("1101051949123100"));
        assertEquals("身份证号码格式不正确", CheckColumn.checkSFZ("1101051949123100AX"));
        // The birth date part reads February 30, which is refused as a date.
        assertEquals("身份证号码出生日期不正确", CheckColumn.checkSFZ("110105194902300028"));
        // The same number as the valid one but with 1 in place of X, so only the check digit is
        // wrong.
        assertEquals("身份证号码校验位不正确", CheckColumn.checkSFZ("110105194912310021"));
    }
}
