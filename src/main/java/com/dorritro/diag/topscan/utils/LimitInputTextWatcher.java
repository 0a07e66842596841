/*
 * Filters an EditText as the user types: each change is upper-cased when the mask asks for it,
 * stripped of every regex match, trimmed, and written back. The watcher detaches itself while it
 * rewrites the Editable, so the rewrite does not call it again. It then stores the result in an
 * InputBean.InputBox and toggles a clear icon. When a marquee hint view is given, it also swaps
 * the hint for the text and grows the field up to a 260dp cap.
 */
package com.dorritro.diag.topscan.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;

/**
 * 限制输入框中的输入内容
 */
public class LimitInputTextWatcher implements TextWatcher {
    private static final String TAG = "LimitInputTextWatcher";

    private String DEFAULT_REGEX = "[\u4e00-\u9fa5 ]"; //表示过滤汉字和空格
    private EditText et;

    private TextView marqueeHintView; // 滚动提示Text
    private String regex;
    private InputBean.InputBox inputBox;
    private ImageView mIvClose;
    private TextWatcher mTextWatcher;
    /**
     * -1 means the field's collapsed height has not been captured yet; it is captured the first
     * time text appears.
     */
    private int singleLineHeightInPixels = -1;
    /**
     * Set only by the six-argument constructor, the same one that sets marqueeHintView, and
     * marqueeHintView gates every use of this value.
     */
    private int maxHeightInPixels;
    private String mask;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
        this.regex = DEFAULT_REGEX;
    }

    public LimitInputTextWatcher(EditText et, String regex) {
        this.et = et;
        this.regex = regex;
    }

    public LimitInputTextWatcher(EditText et, String regex, ImageView ivClose, TextWatcher textWatcher) {
        this.et = et;
        this.regex = regex;
        this.mIvClose = ivClose;
        // ivClose must be non-null here; tapping it empties the field, which re-enters
        // afterTextChanged and hides the icon.
        this.mIvClose.setOnClickListener(v -> et.setText(""));
        this.mTextWatcher = textWatcher;
    }

    public LimitInputTextWatcher(EditText et, TextView marqueeHintText, String regex, InputBean.InputBox inputBox, ImageView ivClose, String mask) {
        this.et = et;
        this.marqueeHintView = marqueeHintText;
        this.regex = regex;
        this.inputBox = inputBox;
        this.mIvClose = ivClose;
        this.mask = mask;
        this.mIvClose.setOnClickListener(v -> et.setText(""));

        int maxHeightInDp = 260;
        DisplayMetrics metrics = et.getResources().getDisplayMetrics();
        // Converts 260dp to pixels for the current screen density, e.g. 520px at a density of 2.0.
        maxHeightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightInDp, metrics);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delegate runs before filtering, so it sees the raw, unfiltered text.
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
        //移除监听器，避免替换文本时重复回调
        et.removeTextChangedListener(this);
        String inputStr = s.toString();
        String afterStr;
        if (!TextUtils.isEmpty(regex)) {
            String filterStr = inputStr;
            if (!TextUtils.isEmpty(mask)) {
                if (mask.startsWith("F")
                        || mask.startsWith("V")
                        || mask.startsWith("A")
                        || mask.startsWith("B")) { //如果需要做 大写处理
                    // Upper-casing happens before the regex runs, so the pattern is matched
                    // against capitals; with a mask starting "V", input "ab1" becomes "AB1".
                    filterStr = inputStr.toUpperCase();
                }
            }
            // Deletes every match, then trims the ends; with the default regex, input "a b"
            // becomes "ab".
            afterStr = clearLimitStr(regex, filterStr).trim(); //1.使用正则先把不合格的字符 过滤掉。
        } else {
            afterStr = inputStr;
        }

        //此目的是，使《输入法》展示正确字符。 因为过滤后的值，必须要返回《输入法》,合格的字符。否则，就会出现过滤后的文本与输入法中的文本(此文本其实不需要)不一致的问题。
        if (!inputStr.equals(afterStr)) { //2.比较 内容是否相等
            s.replace(0, s.length(), afterStr); // 3.不相等时候，把原来的内容替换为 匹配后的内容
        }

        //再次加上监听器
        et.addTextChangedListener(this);

        if (this.inputBox != null) {
            // s has already been replaced at this point, so the stored value is the filtered text,
            // not what was typed.
            this.inputBox.defaultValue = s.toString(); //记录用户输入结果
            LLogNoWrite.w("bcf", TAG + "--InputAdapter--afterTextChanged--- inputBox.defaultValue=" + this.inputBox.defaultValue);
        }

        if (marqueeHintView != null) {
            if (s.length() > 0) { //有文本时隐藏滚动提示
                marqueeHintView.setVisibility(View.GONE);
                if (singleLineHeightInPixels == -1) {
                    // Read before the switch to WRAP_CONTENT, so it records the field's height
                    // before any growth.
                    singleLineHeightInPixels = et.getHeight();
                }
                ViewGroup.LayoutParams layoutParams = et.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                et.setLayoutParams(layoutParams);
                // Posted so the height is checked after the WRAP_CONTENT layout pass; if it
                // exceeds the cap, the field is pinned at maxHeightInPixels.
                et.post(() -> {
                    if (et.getHeight() > maxHeightInPixels) {
                        ViewGroup.LayoutParams layoutParams1 = et.getLayoutParams();
                        layoutParams1.height = maxHeightInPixels;
                        et.setLayoutParams(layoutParams1);
                    }
                });
            } else {
                marqueeHintView.setVisibility(View.VISIBLE);
                // Restores the collapsed height only if it was captured; if the field never held
                // text, its layout is left alone.
                if (singleLineHeightInPixels != -1) {
                    ViewGroup.LayoutParams layoutParams = et.getLayoutParams();
                    layoutParams.height = singleLineHeightInPixels;
                    et.setLayoutParams(layoutParams);
                }
            }
        }

        if (mIvClose != null) {
            mIvClose.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 根据正则表达式 过滤非法字符
     */
    private String clearLimitStr(String regex, String trim) {
        // regex is treated as a Java pattern, so an invalid pattern throws PatternSyntaxException
        // out of afterTextChanged.
        return trim.replaceAll(regex, "");
    }
}
