/*
 * Cleans an EditText as the user types. After each change, every match of regex is removed and the
 * text is trimmed, and the cleaned value is written back to the field and to
 * inputBox.appInputResult. The clear icon is shown only when text remains, and the hint only when
 * none does. The constructor wires only the icon's click; the caller must register this watcher on
 * et.
 */
package com.dorritro.diag.topscan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;

public class LimitInputHiddenWatcher implements TextWatcher {

    private EditText et;
    private String regex;
    private HiddenBean.HiddenType inputBox;
    private ImageView mIvClose;
    private TextView hintText;


    private TextWatcher mTextWatcher;


    /**
     * @param et             监听的EditText
     * @param regex           正则
     * @param inputBox       接收输入结果的对象
     * @param mIvClose      输入框关闭图标
     * @param hintText     输入框下面的提示文字
     */
    public LimitInputHiddenWatcher( EditText et, String regex, HiddenBean.HiddenType inputBox, ImageView mIvClose, TextView hintText
                              ) {
        this.et = et;
        this.regex = regex;
        this.inputBox = inputBox;
        this.mIvClose = mIvClose;
        this.hintText = hintText;
        if (mIvClose != null) {
            // Clearing the text fires afterTextChanged, which then hides the icon and shows the
            // hint.
            mIvClose.setOnClickListener(v -> this.et.setText(""));
        }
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
        try {
            if (mTextWatcher != null) {
                mTextWatcher.afterTextChanged(s);
            }
            String result = s.toString();
            // regex names what to remove, so with [^0-9A-F] the input a1 B becomes 1B. An invalid
            // pattern throws here, before the text is touched, and is only logged.
            result = clearLimitStr(regex, result).trim();//过滤字符
            // Replacing the Editable would call this watcher again. Detaching it around the
            // replace stops that recursion.
            et.removeTextChangedListener(this);
            s.replace(0, s.length(), result.trim());//设置并保存过滤后的字符
            et.addTextChangedListener(this);
            if (mIvClose != null) {
                mIvClose.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
            }
            if (inputBox != null) {
                inputBox.appInputResult = result;
            }

            if (result == null) {
                return;
            }
            if (hintText == null) {
                return;
            }
            if (result.isEmpty()) {
                // Empty input shows the hint in the selected state; any text hides it.
                hintText.setSelected(true);
                hintText.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            LLog.w("app_log", "键盘输入异常: " + e.getMessage());
        }

    }


    private String clearLimitStr(String regex, String beforeStr) {
        return beforeStr.replaceAll(regex, "");
    }


}
