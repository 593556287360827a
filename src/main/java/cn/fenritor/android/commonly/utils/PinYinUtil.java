/*
 * Builds a pinyin string character by character: each common CJK ideograph is replaced by its
 * first reading from pinyin4j, and every other character is copied unchanged.
 */
package cn.fenritor.android.commonly.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (lower case, no tones), through pinyin4j; other characters stay as they
 * are.
 */
public class PinYinUtil {

    public static String getPinYin(String text) {
        if (text == null) {
            // Null input gives "" instead of throwing.
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Leading and trailing whitespace is trimmed first, and inner spaces are kept.
        for (char c : text.trim().toCharArray()) {
            String[] pinyins = null;
            // Only the range U+4E00–U+9FA5 is looked up; letters, digits and ideographs outside it
            // pass through as they are.
            if (Character.toString(c).matches("[\\u4e00-\\u9fa5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            // A character with several readings gets only the first one; with no reading or a
            // format error the character itself is kept, so "A中" gives "A" followed by the first
            // reading of 中.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
