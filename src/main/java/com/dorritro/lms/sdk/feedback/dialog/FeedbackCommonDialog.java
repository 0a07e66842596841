/*
 * Shows a centered popup with an optional icon, an optional title, a message, an optional cancel
 * button and a confirm button, using the lms_layout_dialog_common layout. Each constructor only
 * stores texts and listeners. The views are looked up and filled in initView, which runs once the
 * popup library builds the content in addInnerContent. Both buttons dismiss the popup first and
 * then call their listener only if one was given, so a constructor without listeners yields
 * buttons that just close it.
 */
package com.dorritro.lms.sdk.feedback.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.lms.sdk.R;

/**
 * describe：通用Dialog
 */
public class FeedbackCommonDialog extends CenterPopupView {

    private OnClickListener onClickListener;
    private String title;
    private String content;
    private String cancel;
    private String sure;

    private TextView tv_cancel;
    private TextView tv_sure;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_content;
    private int iconRes;
    private boolean isShowIcon;
    private OnCancelListener cancelListener;

    /**
     * Sets no listener, so confirm only dismisses. cancel stays null, so the cancel button is
     * hidden. isShowIcon is unboxed and must not be null.
     */
    public FeedbackCommonDialog(Context context, String title, String content, String sure, Boolean isShowIcon, int iconRes) {
        super(context);
        this.content = content;
        this.title = title;
        this.sure = sure;
        this.isShowIcon = isShowIcon;
        this.iconRes = iconRes;

    }

    public FeedbackCommonDialog(@NonNull Context context, OnClickListener listener, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = listener;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    public FeedbackCommonDialog(@NonNull Context context, OnClickListener listener, String content, String sure) {
        super(context);
        this.onClickListener = listener;
        this.content = content;
        this.sure = sure;
    }

    public FeedbackCommonDialog(@NonNull Context context, OnClickListener listener, String title, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = listener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    /**
     * This is the only constructor that sets cancelListener; with the others the cancel button
     * just closes the popup.
     */
    public FeedbackCommonDialog(@NonNull Context context, OnCancelListener onCancelListener, OnClickListener onClickListener, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.cancelListener = onCancelListener;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.lms_layout_dialog_common;
    }

    @Override
    protected void addInnerContent() {
        // The superclass call inflates getImplLayoutId into contentView, so initView has to run
        // after it.
        super.addInnerContent();
        initView();
    }

    private void initView() {
        iv_icon = contentView.findViewById(R.id.iv_icon);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_content = contentView.findViewById(R.id.tv_content);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_sure = contentView.findViewById(R.id.tv_sure);
        // isShowIcon can only be true through the first constructor, and iconRes is applied only
        // in that case.
        if (isShowIcon) {
            iv_icon.setVisibility(VISIBLE);
            iv_icon.setImageResource(iconRes);
        } else {
            iv_icon.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
        }
        // An empty content keeps the layout's own text rather than hiding the view, and the same
        // holds for sure below. An empty title or cancel hides its view instead.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
            tv_cancel.setVisibility(VISIBLE);
        } else {
            tv_cancel.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }
        // Dismiss comes before the callback and a null listener is skipped, so the button always
        // closes the popup.
        tv_cancel.setOnClickListener(view -> {
            dismiss();
            if(cancelListener!=null){
                cancelListener.cancelListener();
            }

        });

        tv_sure.setOnClickListener(view -> {
            dismiss();
            if(onClickListener!=null){
                onClickListener.sureListener();
            }

        });

    }

    public interface OnClickListener {
        void sureListener();
    }

    public interface OnCancelListener {
        void cancelListener();
    }



}
