package com.dorritro.lms.sdk.utils;

import android.text.InputFilter;

public class InputFilterUtil {

    /** At most maxLength characters. */
    public static InputFilter[] getInputFilter(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    /** At most maxLength characters, no white space. */
    public static InputFilter[] getNoSpaceFilter(int maxLength) {
        return new InputFilter[]{new NoSpaceFilter(), new InputFilter.LengthFilter(maxLength)};
    }
}
