/*
 * Upper-cases text for display only: ReplacementTransformationMethod swaps each character found in
 * getOriginal for the one at the same index in getReplacement.
 */
package cn.fenritor.android.commonly.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as upper case; the text itself keeps what was typed.
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {
    /**
     * Must keep the same length and order as UPPER, since characters are paired by index; only
     * ASCII a–z are mapped.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
