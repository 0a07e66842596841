/*
 * Input filter that removes every space character from text entering an editable field.
 */
package com.dorritro.lms.sdk.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //对空格进行过滤，需要过滤空格的话
        if(source != null && source.toString().contains(" ")){
            return source.toString().replace(" ","");
        }
        // Returning null tells Android to accept the input unchanged.
        return null;
    }

}
