/*
 * String checks for empty, zero and digit-only text, a count formatter, and a clipboard copy.
 */
package com.z048.android.basekit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

public class StringUtils {

    /** True for null, blank and "null". */
    public static boolean isEmptyOrNull(String s) {
        // The "null" check is exact and untrimmed, so " null " gives false.
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** True for what isEmptyOrNull accepts and for a number equal to 0. */
    public static boolean isEmptyOrZero(String s) {
        if (isEmptyOrNull(s)) {
            return true;
        }
        try {
            // E.g. "0.00" and "-0" give true, "abc" false.
            return Double.parseDouble(s.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String s) {
        // \d matches only 0-9 here, so signs and decimal points fail.
        return s != null && s.matches("\\d+");
    }

    /** Counts of 10000 and more as "1.2万"; anything else unchanged. */
    public static String formatBigNum(String num) {
        if (!isNumeric(num) || num.length() < 5) {
            return num;
        }
        // 12345 gives 1.2345, printed with one decimal as 1.2万; Locale.ROOT keeps "." as the
        // point. A string too long for a long throws NumberFormatException.
        return String.format(Locale.ROOT, "%.1f万", Long.parseLong(num) / 10000.0);
    }

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
