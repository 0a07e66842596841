/*
 * Builds a two-button alert dialog with an optional title and message, sizes it by screen
 * orientation, and themes it through ConfigurationUtilsKt. Each setter that fills the title,
 * message or a button also makes it visible and returns this, so calls can be chained.
 * setPrivacyMessage replaces the message with styled text holding two clickable links, and reports
 * which one was tapped through IPrivacyCallback. show overrides the base version to skip showing
 * once the owning Activity is finishing.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.listener.IPrivacyCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class LmsClassicDialog extends LmsBaseDialog {

    TextView mTvTitle;
    TextView mTvMessage;
    TextView mTvLeft;
    TextView mTvRight;
    View viewCenterLine,viewVerticalLine;

    /**
     * Used for colour lookups and by show, which casts it to Activity, so the dialog must be built
     * with an Activity context.
     */
    private Context mContext;

    public LmsClassicDialog(Context context) {
        // An empty message leaves the message view as the layout defines it.
        this(context, "");
    }

    public LmsClassicDialog(Context context, String msg) {
        // This is always true for a new instance, so the dialog is built on every construction.
        if (mDialog == null) {
            mContext = context;
            mDialog = new Dialog(context, R.style.lms_dialog);
            mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.dialogBg);
            View view = View.inflate(context, R.layout.lms_dialog_classic, null);
            initView(view);
            mDialog.setContentView(view);
            // The width is 0.8 of the screen width in portrait and 0.45 in landscape; a 2000 px
            // wide landscape screen gives 900.
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            //竖屏占用屏宽0.8，横屏0.45
            if (SystemUtil.isScreenOriatationPortrait(context)) {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.8); // 宽度设置为屏宽的0.8
            } else {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.45); // 宽度设置为屏宽的0.45
            }
            // Writes the changed width back to the window, which is what applies it.
            mDialog.getWindow().setAttributes(params);
        }
        // TextUtils.isEmpty also treats null as empty, so null leaves the message view untouched.
        if (!TextUtils.isEmpty(msg)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(msg);
        }
        // Theming runs after the views are bound and the message is set, and before key navigation
        // is installed.
        updateDialogColorAndResource();
        
        setupKeyNavigation();
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvLeft = view.findViewById(R.id.tv_left_btn);
        mTvRight = view.findViewById(R.id.tv_right_btn);
        viewCenterLine = view.findViewById(R.id.view_center_line);
        viewVerticalLine = view.findViewById(R.id.view_vertical_line);
    
    }


    public LmsClassicDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows both the title and the message, even if either string is empty.
     */
    public LmsClassicDialog setMessage(String title, String msg){
        mTvTitle.setText(title);
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LmsClassicDialog setMessage(int resId, int resMsgId) {
        mTvTitle.setText(resId);
        mTvMessage.setText(resMsgId);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LmsClassicDialog setMessage(int resId) {
        // Delegates with gravity -1, so the message's current gravity is kept.
        return setMessage(mTvMessage.getContext().getResources().getString(resId), -1);
    }

    public LmsClassicDialog setMessage(String msg) {
        return setMessage(msg, -1);
    }

    public LmsClassicDialog setMessageTextColor(int id) {
        mTvMessage.setTextColor(mTvMessage.getContext().getResources().getColor(id));
        return this;
    }


    public LmsClassicDialog setMessage(String msg, int gravity) {
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        // Gravity is applied only when it is 0 or more, so -1 means keep the existing gravity.
        if (gravity > -1) mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * 设置特殊Message
     */
    public LmsClassicDialog setPrivacyMessage(int msg, IPrivacyCallback iPrivacyCallback) {
        // Replaces whatever message was set before with the linked privacy text.
        updatePolicy(msg, iPrivacyCallback);
        return this;
    }

    public LmsClassicDialog setTitleTextColor(int id) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mTvTitle.getContext().getResources().getColor(id));
        }
        return this;
    }

    private void updatePolicy(int contentInfo,  IPrivacyCallback callback) {
        // The plain text set here is overwritten by the SpanUtils result below.
        mTvMessage.setText(mTvMessage.getContext().getResources().getString(contentInfo));
        mTvMessage.setVisibility(View.VISIBLE);
        // Builds the message from four segments: the content string, the privacy link, the "and"
        // string and the user services link, with each link padded by spaces. Only the two padded
        // segments get click spans and the code colour.
        SpanUtils.with(mTvMessage)
                .append("" + mTvMessage.getContext().getResources().getString(contentInfo)).setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getNormalTextColor()))
                .append(" " + StringUtils.getString(R.string.privacy_agreement) + " ").setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor())).setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (callback != null) {
                                    // The privacy link reports "22" and the services link reports
                                    // "21"; a null callback makes both links do nothing.
                                    callback.callback("22");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Overriding the colour after super keeps the span's other default
                                // styling but forces the code colour instead of the link colour.
                                ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                            }
                        }
                )
                .append("" + StringUtils.getString(R.string.lms_and)).setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getNormalTextColor()))
                .append(" " + StringUtils.getString(R.string.lms_user_services_agreement) + " ").setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor())).setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (callback != null) {
                                    callback.callback("21");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                            }
                        }
                )
                .create();

        // A transparent highlight keeps a tapped link from showing a coloured press background.
        mTvMessage.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
    }

    public LmsClassicDialog setLeftBtnTextColor(int id) {
        if (mTvLeft != null) {
            mTvLeft.setTextColor(mTvLeft.getContext().getResources().getColor(id));
        }
        return this;
    }

    public LmsClassicDialog setRightBtnTextColor(int id) {
        if (mTvRight != null) {
            mTvRight.setTextColor(mTvRight.getContext().getResources().getColor(id));
        }
        return this;
    }

    public LmsClassicDialog setLineColor(int id) {
        if (viewCenterLine != null) {
            viewCenterLine.setBackgroundResource(id);
        }
        if(viewVerticalLine != null){
            viewVerticalLine.setBackgroundResource(id);
        }
        return this;
    }

    /**
     * A null listener installs a handler that only dismisses; a non-null one must dismiss the
     * dialog itself if needed.
     */
    public LmsClassicDialog setLeftListener(int resId, View.OnClickListener listener) {
        if (mTvLeft != null) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(resId);
            if (listener != null) {
                mTvLeft.setOnClickListener(listener);
            } else {
                mTvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    public LmsClassicDialog setRightListener(int resId, View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(resId);
            if (listener != null) {
                mTvRight.setOnClickListener(listener);
            } else {
                mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }
    
    
    public void setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        
    }

    @Override
    public void show() {
        // The cast requires an Activity context; the dialog is not shown while that Activity is
        // finishing or while it is already showing.
        Activity activity = (Activity) mContext;
        if (mDialog != null && !activity.isFinishing() && !mDialog.isShowing()) {
            registerImeListener();
            mDialog.show();
        }
    }

    /**
     * Public, so the theme can be reapplied after construction; the work is done by
     * ConfigurationUtilsKt on this instance.
     */
    public void updateDialogColorAndResource(){
        ConfigurationUtilsKt.updateLmsClassicDialogColorAndResource(this);
    }
}
