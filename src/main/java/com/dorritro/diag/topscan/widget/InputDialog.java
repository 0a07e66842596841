/*
 * Wraps a full-width, non-cancelable Dialog that holds a message, a text field with a clear icon,
 * and two buttons that dismiss it by default. Callers chain the setters and then call show.
 * setMask picks the input mode. With no mask, or one containing '*', the system keyboard is used.
 * Any other mask suppresses the system IME, lets a CarKeyBoardUtil drive the in-layout
 * CarKeyboardView, and adds a LimitInputTextWatcher chosen by the mask's first letter. The
 * keyboard helper is created lazily and shared between setMask and the field's touch listener.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.CarKeyBoardUtil;
import com.dorritro.diag.topscan.utils.LimitInputTextWatcher;

public class InputDialog {
    private Context mContext;
    private Dialog mDialog = null;

    private EditText mEtInput;
    private ImageView mIvDelete;
    private TextView mTvMessage;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private View mVTopGap;
    private CarKeyboardView keyboardView;
    private FrameLayout keyboardParent;
    /**
     * Built by whichever of setMask or the touch listener runs first, using the mask current at
     * that moment; later calls reuse the same instance.
     */
    private CarKeyBoardUtil mKeyBoardUtil;
    
    /**
     * Read by the touch listener to decide whether the custom keyboard applies; null until setMask
     * is called.
     */
    private String mMask;

    public InputDialog(Context context) {
        this(context, "");
    }

    public InputDialog(Context context, String message) {
        this(context, message, 0.0f);
    }

    public InputDialog(Context context, float titleInt) {
        this(context, "", titleInt);
    }

    /**
     * The context is cast to Activity to read the display, so it must be an Activity. Multiplying
     * the width by 1 makes the dialog span the full display width. An empty message keeps the
     * layout's own text.
     */
    public InputDialog(Context context, String message, float titleInt) {
        mContext = context;
        mDialog = new Dialog(context, R.style.input_dialog);
        // 显示控件
        View inputContent = View.inflate(context, R.layout.dialog_input, null);
        initView(inputContent);
        mDialog.setContentView(inputContent);
        // 设置dialog宽度
        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window window = mDialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = mDisplay.getWidth() * 1;
        mDialog.getWindow().setAttributes(wl);  //dialog 宽度
        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setText(message);
        }

        // Both buttons start as plain dismiss actions. setLeftTxt and setRightTxt replace them
        // only when given a non-null listener, and the replacement then has to dismiss the dialog
        // itself if needed.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View inputContent) {
        mEtInput = inputContent.findViewById(R.id.et_input);
        mIvDelete = inputContent.findViewById(R.id.iv_delete);
        mTvMessage = inputContent.findViewById(R.id.tv_message);
        mBtnLeft = inputContent.findViewById(R.id.btn_left);
        mBtnRight = inputContent.findViewById(R.id.btn_right);
        keyboardView = inputContent.findViewById(R.id.ky_keyboard);
        keyboardParent = inputContent.findViewById(R.id.ll_key_parent);
        mVTopGap = inputContent.findViewById(R.id.v_top_gap);

        // Returning false lets the field still handle the touch for focus and cursor. With a
        // restrictive mask, a touch also re-shows the custom keyboard whenever it is gone or
        // invisible.
        mEtInput.setOnTouchListener((v, event) -> {
            if (TextUtils.isEmpty(mMask) || mMask.contains("*")) {
                return false;
            }

            if (mKeyBoardUtil == null) {
                mKeyBoardUtil = new CarKeyBoardUtil(keyboardParent, keyboardView, mEtInput, mMask);
            }

            if (mKeyBoardUtil.getKeyboardVisibility() == View.GONE
                    || mKeyBoardUtil.getKeyboardVisibility() == View.INVISIBLE) {
                mKeyBoardUtil.showKeyboard();
            }

            return false;
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                mIvDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtInput.setText("");
            }
        });
    }

    /**
     * 设置对话框的内容
     */
    public InputDialog setContentText(int textResource) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(textResource);
        return this;
    }


    /**
     * 设置对话框的内容
     */
    public InputDialog setContentText(String msg) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(msg);
        return this;
    }

    /**
     * 设置对话框的内容  带布局位置
     */
    public InputDialog setContentText(String msg, int gravity) {
        // Unlike the other setContentText overloads, this one and setContentLeftText leave the
        // message's visibility unchanged.
        mTvMessage.setText(msg);
        mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * 设置对话框的内容  带布局位置 左对齐
     */
    public InputDialog setContentLeftText(String msg) {
        mTvMessage.setText(msg);
        mTvMessage.setGravity(Gravity.LEFT);
        // Padding values are in pixels: 20 on the left and right.
        mTvMessage.setPadding(20, 0, 20, 0);
        return this;
    }

    public InputDialog setDefaultText(String defaultContent) {
        mEtInput.setText(defaultContent);
        return this;
    }


    public String getInputStr() {
        // Returns an empty string rather than null when the field is missing.
        if (mEtInput != null) {
            return mEtInput.getText().toString();
        }
        return "";
    }

    // 有掩码时使用自定义键盘，防止安卓强制输入法显示
    public InputDialog setMask(String mask) {
        // An empty mask leaves the input length unrestricted. Any other mask, one containing "*"
        // included, caps it at mask.length(), as the diagnose input boxes do.
        this.mMask = mask;
        mEtInput.setFilters(TextUtils.isEmpty(mask) ? new InputFilter[0]
                : new InputFilter[]{new InputFilter.LengthFilter(mask.length())});

        // A null or empty mask, or one containing '*', keeps the system keyboard and adds no
        // character filter.
        if (TextUtils.isEmpty(mask) || mask.contains("*")) {
            return this;
        }

        // Focus no longer raises the system IME, and every layout pass of the field's view tree
        // hides it again, so only the custom keyboard appears.
        mEtInput.setShowSoftInputOnFocus(false);
        mEtInput.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        });


        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mask.length())});
        // Each pattern matches characters outside the allowed set: '0' allows digits, 'A'
        // capitals, 'F' hex digits, '#' digits plus + * / -, and 'B' digits and capitals.
        if (mask.startsWith("0")) {
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^0-9]"));
        } else if (mask.startsWith("A")) {
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^A-Z]"));
        } else if (mask.startsWith("F")) {
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^0-9A-F]"));
        } else if (mask.startsWith("V")) {
            // The 'V' pattern starts from digits and capitals and adds class intersections that
            // name I, O and Q.
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^0-9A-Z && [^I] && [^O] && [^Q] ]"));
        } else if (mask.startsWith("#")) {
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^0-9+*/\\-]"));
        } else if (mask.startsWith("B")) {
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^0-9A-Z]"));
        } else if (!TextUtils.isEmpty(mask)) {
            // Any other mask lists its own allowed characters; for example, mask "XY" gives the
            // pattern "[^XY]" and a two-character cap.
            mEtInput.addTextChangedListener(new LimitInputTextWatcher(mEtInput, "[^" + mask + "]"));
        }

        if (!mMask.contains("*")) {
            // If the touch listener already built the helper, it is reused here with the mask it
            // was built with.
            if (mKeyBoardUtil == null) {
                mKeyBoardUtil = new CarKeyBoardUtil(keyboardParent, keyboardView, mEtInput, mMask);
            }
            if (mask.startsWith("V")) {
                // Only masks starting with 'V' pass the mask on to the keyboard view.
                keyboardView.setMaskChangeColor(mask); //变色键盘
            }
            // The custom keyboard is shown immediately, so when setMask is chained before show()
            // it is already visible when the dialog opens.
            if (mKeyBoardUtil.getKeyboardVisibility() == View.GONE
                    || mKeyBoardUtil.getKeyboardVisibility() == View.INVISIBLE) {
                mKeyBoardUtil.showKeyboard();
            }
        }

        return this;
    }

    /**
     * 设置对话框左边按钮的文字与监听响应
     */
    public InputDialog setLeftTxt(int textResource, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        // A resource id of 0 or less keeps the current text, and a null listener keeps the default
        // dismiss action.
        if (textResource > 0) {
            mBtnLeft.setText(textResource);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置对话框左边按钮的文字与监听响应
     */
    public InputDialog setLeftTxt(String msg, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        // A null message keeps the current text, and a null listener keeps the default dismiss
        // action.
        if (msg != null) {
            mBtnLeft.setText(msg);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }


    /**
     * 设置对话框右边按钮的文字与监听响应
     */
    public InputDialog setRightTxt(int textResource, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);

        // As with the left button: an id of 0 or less keeps the text, and a null listener keeps
        // dismissal.
        if (textResource > 0) {
            mBtnRight.setText(textResource);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置对话框右边按钮的文字与监听响应
     */
    public InputDialog setRightTxt(String msg, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        // A null message keeps the current text, and a null listener keeps the default dismiss
        // action.
        if (msg != null) {
            mBtnRight.setText(msg);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    public void show() {
        if (null != mDialog) {
            // The back key and outside touches cannot close the dialog, so closing depends on the
            // button listeners or dismiss().
            mDialog.setCancelable(false);
            mDialog.show();
            // Focus is requested after the dialog is shown, so the field is ready for typing when
            // it appears.
            mEtInput.requestFocus();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (null == mDialog) {
            return false;
        } else {
            return mDialog.isShowing();
        }
    }

    /***
     * 关闭键盘事件
     *
     * @param editText
     *            输入框
     */
    private void inputClose(View editText) {
        // Focus moves to the field first if the view is an EditText, then the IME is hidden for
        // that view's window; a NullPointerException raised here is only printed.
        if (editText instanceof EditText) {
            editText.requestFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
