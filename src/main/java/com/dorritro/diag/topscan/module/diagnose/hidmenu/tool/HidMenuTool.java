/*
 * Sets a TextView's text and paints the first occurrence of a keyword in the theme color.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.tool;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.R;

public class HidMenuTool {
    public static void highlightText(Context mContext, TextView textView, String content, String keyword) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_theme));
        // Only the first match is colored. With no match indexOf returns -1, so the span is
        // skipped and plain text is shown. For example, content "ABCD" with keyword "BC" gives
        // start 1 and end 3.
        int start = content.indexOf(keyword);
        int end = start + keyword.length();
        if (start >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted later at the span's end take the color,
            // but not text inserted at its start.
            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

}
