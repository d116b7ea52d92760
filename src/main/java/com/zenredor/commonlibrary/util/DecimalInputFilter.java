package com.zenredor.commonlibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: refuses an edit that would leave more than the given number of digits
 * after the decimal point, or a second point.
 */
public class DecimalInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: the kept prefix, then the new
        // characters, then the kept suffix.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        // With no decimal point, no limit applies.
        if (point < 0) {
            return null;
        }
        // Returning "" drops the edit, and null accepts it. With 2 digits, typing 4 after "1.23"
        // gives "1.234", which has 3 decimals, so the edit is rejected.
        if (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
