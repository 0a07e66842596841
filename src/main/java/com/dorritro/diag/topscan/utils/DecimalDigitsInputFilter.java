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
        }
        // Counts the digits after the separator in the text as it would be after this edit:
        // with 2 allowed, "1.25" accepts and "1.253" rejects.
        if (source != null && decimalsIn(new StringBuilder(dest).replace(dstart, dend,
                source.subSequence(start, end).toString())) > decimalDigits) {
            return "";
        }

        return null;
    }

    private int decimalsIn(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' || c == ',') {
                return text.length() - i - 1;
            }
        }
        return 0;
    }

}
