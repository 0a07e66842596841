/*
 * A centered popup that asks for an account string, optionally pre-filled, and hands the trimmed
 * text to a caller's OnClickListener when confirm is tapped. When email checking is on, a text
 * watcher re-validates on each edit and toggles the clear icon, the error hint and whether confirm
 * is enabled. The mIsDismiss flag decides whether the cancel and confirm taps also close the
 * popup. setError lets the caller show a message after the fact and disable confirm while the
 * popup is showing.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.utils.StringUtils;

public class EditInputDialog extends CenterPopupView {

    private final Context mContext;
    private TextView mTv_sure;
    private TextView mTv_error_hint;
    private OnClickListener mOnClickListener;
    private boolean mIsDismiss;
    /**
     * Used both as the initial field text and as the baseline that an unchanged email is compared
     * against.
     */
    private String mEditContent;
    private boolean mIsCheckEmail;//是否需要检查邮箱

    public EditInputDialog(Context context, boolean isCheckEmail, boolean isDismiss, String editContent, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        mIsCheckEmail = isCheckEmail;
        mIsDismiss = isDismiss;
        mEditContent = editContent;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_title1 = findViewById(R.id.tv_title1);
        EditText edit = findViewById(R.id.edit);
        final ImageView iv_clear = findViewById(R.id.iv_clear);
        mTv_error_hint = findViewById(R.id.tv_error_hint);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        mTv_sure = findViewById(R.id.tv_sure);

        tv_title1.setText(mContext.getString(R.string.exchange_query_account) + " :");
        // The field is filled before the watcher is added below, so the pre-filled value is not
        // validated and confirm keeps whatever enabled state the layout gives it.
        if (!TextUtils.isEmpty(mEditContent)) {//默认输入框内容
            edit.setText(mEditContent);
            iv_clear.setVisibility(View.VISIBLE);
        }
        // Without email checking no watcher is added, so typing never changes confirm's enabled
        // state or the clear icon's visibility.
        if (mIsCheckEmail) {//如果需要检查邮箱
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying the field hides the hint and clear icon and disables confirm.
                    if (s.length() > 0) {
                        iv_clear.setVisibility(View.VISIBLE);
                        //检查邮箱格式
                        if (StringUtils.isEmail(s.toString())) {
                            //如果输入和默认一模一样 不可点击
                            if (s.toString().equals(mEditContent)) {
                                mTv_sure.setEnabled(false);
                                mTv_error_hint.setVisibility(View.INVISIBLE);
                            } else {
                                mTv_sure.setEnabled(true);
                                mTv_error_hint.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mTv_error_hint.setVisibility(View.VISIBLE);
                            mTv_error_hint.setText(R.string.login_email_error_tip);
                            mTv_sure.setEnabled(false);
                        }
                    } else {
                        iv_clear.setVisibility(View.INVISIBLE);
                        mTv_error_hint.setVisibility(View.INVISIBLE);
                        mTv_sure.setEnabled(false);
                    }
                }
            });
        }

        //清空输入框
        iv_clear.setOnClickListener(view -> edit.setText(""));

        //点击取消
        tv_cancel.setOnClickListener(view -> {
            // The dismiss is nested inside the listener check, so with a null listener the cancel
            // tap does nothing at all.
            if (mOnClickListener != null) {
                mOnClickListener.cancelListener();
                if (mIsDismiss)
                    dismiss();
            }
        });

        //点击确定
        mTv_sure.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.sureListener(edit.getText().toString().trim());
            }
            // Unlike cancel, this dismisses even when no listener is set.
            if (mIsDismiss)
                dismiss();
        });
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_edit_input_dialog;
    }

    public boolean needIsShowing() {
        return isShow();
    }

    public void needDismiss() {
        dismiss();
    }

    //设置错误hint
    public void setError(String errStr){
        // This has no effect unless the popup is showing. In email mode, confirm stays disabled
        // until the next edit re-runs validation.
        if (isShow()) {
            mTv_error_hint.setVisibility(View.VISIBLE);
            mTv_error_hint.setText(errStr);
            mTv_sure.setEnabled(false);
        }
    }
    public interface OnClickListener {
        //点击取消按钮
        void cancelListener();

        //点击确定按钮
        void sureListener(String editStr);
    }
}
