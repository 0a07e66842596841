/*
 * Wraps an Android Dialog built from the dialog_classic layout, with chainable setters that fill
 * the title, message, progress bar and two text buttons and return the same instance. The
 * constructor picks a theme, inflates and binds the views, and sizes the window to 80% of the
 * display width, plus a fraction of its height when a rate is given. It then makes both buttons
 * dismiss by default and applies theme colours through ConfigurationUtilsKt. Callers configure the
 * dialog with the setters and then call show(). Two message variants build styled text with a
 * clickable span; one of them fetches a privacy statement over the network and opens it in
 * LmsStatementActivity.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;

// Classic dialog with a title, a message, a progress bar and two buttons.
public class ClassicDialog {
    /**
     * Assigned in every constructor path; show, dismiss and isShowing still check it for null
     * before use.
     */
    private Dialog mDialog = null;
    TextView mTvTitle;
    TextView mTvMessage;
    ProgressBar mProgressBar;
    TextView mBtnLeft;
    TextView mBtnRight;
    LinearLayout mLlButton;
    /**
     * Caller-assigned type code; the values 257 and 258 switch the dialog to a single-button form
     * (see setDialogType).
     */
    int mDialogType;
    /**
     * Caller-assigned tag, stored and read back through getId only.
     */
    int id;
    View viewCenterLine;
    View viewVerticalLine;
    View viewTitleLine;

    Context mContext;

    /**
     * Delegates with an empty message, so the layout's own message text stays, and a rate of 0, so
     * the window keeps its default height.
     */
    public ClassicDialog(Context context) {
        this(context, "");
    }

    public ClassicDialog(Context context, String msg) {
        this(context, msg, 0.0F);
    }

    public ClassicDialog(Context context, float rate) {
        this(context, "", rate);
    }

    /**
     * context must be an Activity, because it is cast to read the display size and any other
     * Context throws ClassCastException. rate is a fraction of the display height, and values of 0
     * or below leave the height untouched.
     */
    public ClassicDialog(Context context, String msg, float rate) {
        mContext = context;
        // Login type 4 selects the lms_dialog_ts001 theme; every other value uses classic_dialog.
        if (LMS.mLoginType == 4) {
            mDialog = new Dialog(context, R.style.lms_dialog_ts001);
        }else{
            mDialog = new Dialog(context, R.style.classic_dialog);
        }

        // The views are bound before setContentView and before any setter can run, since every
        // setter works on the fields filled by initView.
        View contentView = View.inflate(context, R.layout.dialog_classic, null);
        initView(contentView);
        mDialog.setContentView(contentView);

        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Width is 80% of the display, e.g. 1080 px wide gives 864 px; with rate 0.5 on a 1920 px
        // high display the height becomes 960 px.
        lp.width = (int) (display.getWidth() * 0.8);
        if (rate > 0.0F) {
            lp.height = (int) (display.getHeight() * rate);
        }

        // The edited attributes must be written back with setAttributes for the window to apply
        // the new size.
        mDialog.getWindow().setAttributes(lp);

        // A null or empty msg keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            mTvMessage.setText(msg);
        }

        // Both default listeners just close the dialog. setLeftTxt and setRightTxt replace them
        // only when given a non-null listener, and a replacement must call dismiss itself if the
        // dialog should close.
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
        if (mDialogType == 257 || mDialogType == 258) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setText(mDialogType == 257 ? R.string.app_yes : R.string.app_no);
        }

        // Runs last so the themed update sees the bound views and any message set above.
        updateClassicDialogColorAndResource();
    }


    private void initView(View v) {
        mLlButton = (LinearLayout) v.findViewById(R.id.ll_button);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mTvMessage = (TextView) v.findViewById(R.id.tv_message);
        mBtnLeft = (TextView) v.findViewById(R.id.btn_left);
        mBtnRight = (TextView) v.findViewById(R.id.btn_right);
        mProgressBar = (ProgressBar) v.findViewById(R.id.pb_progress);
        viewCenterLine = v.findViewById(R.id.view_center_line);
        viewVerticalLine = v.findViewById(R.id.view_vertical_line);
        viewTitleLine = v.findViewById(R.id.view_title_line);
        // Only the right button's text colour is updated at bind time.
        ColorUtil.updateTextViewColor(mBtnRight);
    }

    /**
     * Each title setter forces the title view visible before setting its text, so a later call
     * simply overwrites the earlier title.
     */
    public ClassicDialog setTitile(int stringResId) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(stringResId);
        return this;
    }

    public ClassicDialog setTitile(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }
    /**
     * Same as setTitile(String), but also centres the title text.
     */
    public ClassicDialog setTitileGravity(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * Sets the dialog title (if not empty) and the message text.
     *
     * @param title title text
     * @param msg   message text
     * @return ClassicDialog
     */
    public ClassicDialog setContentText(String title, String msg) {
        // A null or empty title leaves the title view unchanged, while msg is always applied, even
        // when it is empty.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvMessage.setText(msg);

        return this;
    }

    /**
     * Sets the dialog title (if not empty) and a message with a clickable privacy agreement link.
     *
     * @param title title text
     * @return ClassicDialog
     */
    public ClassicDialog setContentNewText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        // Builds the message from three parts: lead text in the normal colour, the agreement name
        // wrapped in a pair of escaped bracket characters in the code colour with a click span,
        // and trailing text in the normal colour. Each setForegroundColor or setClickSpan call
        // applies to the part appended just before it.
        SpanUtils
                .with(mTvMessage)
                .append(mContext.getString(com.dorritro.lms.sdk.R.string.have_read_privacy_agreement1))
                .setForegroundColor(ContextCompat.getColor(mContext,ConfigurationUtilsKt.getLmsDialogNormalTextColor()))
                .append("\u300A" + mContext.getString(com.dorritro.lms.sdk.R.string.privacy_agreement) + "\u300B")
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // With no connection, a toast is shown and no request is sent.
                        if (!NetworkUtil.isConnected(mContext)) {
                            TToast.shortToast(mContext, R.string.lms_setting_http_error);
                            return;
                        }
                        // Requests the statement identified by "22"; the statement page opens only
                        // when the response code equals LMS.SUCCESS and data holds a non-empty
                        // htmlContent.
                        LMS.getInstance().getStatement("22", new IResponseCallback() {

                            @Override
                            public void onResponse(String response) {
                                TLog.w("bcf", "\u8bf7\u6c42\u9690\u79c1\u534f\u8bae\uff1a" + response);
                                // The response is parsed into a CommonBean, whose data field is
                                // itself a JSON string and is parsed a second time to read
                                // htmlContent.
                                CommonBean bean = JSONObject.parseObject(response, CommonBean.class);
                                if (bean.code == LMS.SUCCESS) {
                                    String htmlContent = JSONObject.parseObject(bean.data).getString("htmlContent");
                                    if (!TextUtils.isEmpty(htmlContent)) {
                                        Intent intent = new Intent(mContext, LmsStatementActivity.class);
                                        // htmlContent is passed under the URL extra, together with
                                        // the privacy policy string as the page title.
                                        intent.putExtra("URL", htmlContent);
                                        intent.putExtra("TITLE", mContext.getString(R.string.privacy_policy));
                                        // mContext is the Activity given to the constructor, so
                                        // the new activity can be started without a new-task flag.
                                        mContext.startActivity(intent);
                                    } else {
                                        TToast.shortToast(mContext, R.string.http_code_z996);
                                    }
                                } else {
                                    TToast.shortToast(mContext, R.string.lms_request_fail);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                e.printStackTrace();
                                TToast.shortToast(mContext, R.string.lms_request_fail);
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super keeps the default link styling, such as the underline; only the
                        // text colour is then replaced with the code colour.
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));

                    }
                })
                .append(mContext.getString(com.dorritro.lms.sdk.R.string.have_read_privacy_agreement2))
                .setForegroundColor(ContextCompat.getColor(mContext,ConfigurationUtilsKt.getLmsDialogNormalTextColor()))
                .create();
        // A transparent highlight hides the background that a TextView draws while a click span is
        // pressed.
        mTvMessage.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
        return this;
    }
    /**
     * color is a colour resource id; it is resolved through ContextCompat and applied to the title
     * text.
     */
    public  ClassicDialog setContentTextColor(int color){
        mTvTitle.setTextColor(ContextCompat.getColor(mContext,color));
        return this;
    }
    /**
     * Shows the "user already exists" message with a clickable "forgotten" link.
     *
     * @return ClassicDialog
     */
    public ClassicDialog setContentUserExists(String title, OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        // Same three-part layout as setContentNewText, but the highlighted middle part is the
        // forgotten link, and tapping it calls listener.onClick1, so the caller decides what
        // follows.
        SpanUtils
                .with(mTvMessage)
                .append(mContext.getString(R.string.user_already_exists_tips))
                .setForegroundColor(ContextCompat.getColor(mContext,ConfigurationUtilsKt.getLmsDialogNormalTextColor()))
                .append(mContext.getString(R.string.lms_login_forgotten))
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onClick1();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                })
                .append(mContext.getString(R.string.user_already_exists_tips2))
                .setForegroundColor(ContextCompat.getColor(mContext,ConfigurationUtilsKt.getLmsDialogNormalTextColor()))
                .create();
        return this;
    }

    /**
     * Unlike setContentText(String, int), this setter and the String one below also force the
     * message view visible.
     */
    public ClassicDialog setContentText(int stringResId) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(stringResId);
        return this;
    }

    public ClassicDialog setContentText(String msg) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(msg);
        return this;
    }

    /**
     * gravity takes Gravity constants such as Gravity.CENTER; the message visibility is left as it
     * is.
     */
    public ClassicDialog setContentText(String msg, int gravity) {
        mTvMessage.setText(msg);
        mTvMessage.setGravity(gravity);
        return this;
    }

    public ClassicDialog setContentLeftText(String msg) {
        mTvMessage.setText(msg);
        mTvMessage.setGravity(Gravity.LEFT);
        // Padding values are raw pixels: 20 on the left and 20 on the right.
        mTvMessage.setPadding(20, 0, 20, 0);
        return this;
    }

    /**
     * total and val are cast to int, so values above Integer.MAX_VALUE wrap. For example, total
     * 200 with val 50 shows a bar one quarter full.
     */
    public ClassicDialog setProgress(long total, long val) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax((int) total);
            mProgressBar.setProgress((int) val);
        }
        return this;
    }

    /**
     * A stringResId of 0 or less keeps the current text, and a null listener keeps the current
     * one, which by default dismisses. The button is made visible either way, undoing the hiding
     * done for types 257 and 258.
     */
    public ClassicDialog setLeftTxt(int stringResId, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (stringResId > 0) {
            mBtnLeft.setText(stringResId);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }

    public ClassicDialog setLeftTxt(String txt, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (txt != null) {
            mBtnLeft.setText(txt);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * color is an already resolved colour int, not a resource id.
     */
    public ClassicDialog setRightTxtColor(int color) {
        mBtnRight.setTextColor(color);
        return this;
    }

    /**
     * Mirrors setLeftTxt for the right button, including the rules on a 0 resource id and a null
     * listener.
     */
    public ClassicDialog setRightTxt(int stringResId, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (stringResId > 0) {
            mBtnRight.setText(stringResId);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    public ClassicDialog setRightTxt(String txt,  View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (txt != null) {
            mBtnRight.setText(txt);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Made non-cancelable, so neither a back press nor an outside touch closes the dialog; only
     * dismiss() or a button listener that calls it does.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * color is passed to setBackgroundResource, so it must be a resource id. Each divider is
     * skipped if the layout has no such view.
     */
    public ClassicDialog setLineColor(int color) {
        if (viewCenterLine != null) {
            viewCenterLine.setBackgroundResource(color);
        }
        if (viewVerticalLine != null) {
            viewVerticalLine.setBackgroundResource(color);
        }
        if (viewTitleLine != null) {
            viewTitleLine.setBackgroundResource(color);
        }
        return this;
    }

    /**
     * Hands this instance to the shared Kotlin helper that applies the current theme.
     */
    private void updateClassicDialogColorAndResource() {
        ConfigurationUtilsKt.updateClassicDialogColorAndResource(this);
    }

    /**
     * Callback for setContentUserExists; onClick1 fires when the forgotten link is tapped.
     */
    public interface OnClickListener {
        void onClick1();
    }

    public int getDialogType() {
        return mDialogType;
    }

    public int getId() {
        return id;
    }

    /**
     * Types 257 and 258 hide the left button and label the right one app_yes or app_no
     * respectively; any other value is only stored. Call this after setLeftTxt, because setLeftTxt
     * makes the left button visible again.
     */
    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
        if (mDialogType == 257 || mDialogType == 258) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setText(mDialogType == 257 ? R.string.app_yes : R.string.app_no);
        }
    }

    public void setId(int id) {
        this.id = id;
    }
}
