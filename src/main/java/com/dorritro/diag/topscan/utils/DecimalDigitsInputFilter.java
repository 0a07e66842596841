package com.dorritro.diag.topscan.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Index of the first '.' or ',' already in the field, or -1.
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        //禁止输入.
        if (source != null && source.equals(".") && (dstart == 0 && dend == 0)) {
            return "";
        }
        if (dotPos >= 0) {
            // only one decimal separator is allowed
            if (source != null && (source.equals(".") || source.equals(","))) {
                return "";
            }

            // edits before the separator are always allowed
            if (dend <= dotPos) {
                return null;
            }
            // Counts the separator plus its digits: with 2 allowed, "1.2" gives 2 and accepts,
            // "1.25" gives 3 and rejects.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }

        return null;
    }

}
