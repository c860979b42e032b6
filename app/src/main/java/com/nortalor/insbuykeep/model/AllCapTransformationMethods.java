/*
 * Each lowercase ASCII letter is displayed as the uppercase letter at the same index, and other
 * characters show unchanged. getText still returns what was typed.
 */
package com.nortalor.insbuykeep.model;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示为大写字母（输入的内容不变）
 */
public class AllCapTransformationMethods extends ReplacementTransformationMethod {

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
