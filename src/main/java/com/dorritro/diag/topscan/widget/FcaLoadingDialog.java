/*
 * Wraps a platform Dialog that opens in a loading state, with the rl_pb area and the tip_loading
 * text showing, and can later be switched into an error prompt from any thread. The constructor
 * builds and sizes the window and puts the views into the loading state. setError replaces the
 * body with a message looked up from an error code and reveals the right-hand button, whose
 * listener was given at construction. show and dismiss forward to the dialog, and show also makes
 * it non-cancelable.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.utils.TLog;

public class FcaLoadingDialog {
    private Dialog mDialog = null;
    private RelativeLayout mRlPbCircle;
    private TextView mTvTitle, mTvBodyCenter, mBtnLeft, mBtnRight;
    private View mViewLine;
    private LinearLayout mLlButton;

    public FcaLoadingDialog(Context context, View.OnClickListener onClickListener) {
        mDialog = new Dialog(context, R.style.select_dialog);
        View v = View.inflate(context, R.layout.fca_mini_msgbox, null);
        initView(v, onClickListener);
        mDialog.setContentView(v);

        // The context must be an Activity, because the width is taken from its display; any other
        // Context fails this cast.
        Activity mActivity = (Activity) context;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The dialog takes 75.5% of the display width, e.g. 1080 px gives (int) 815.4 = 815 px,
        // while the height follows the content.
        params.width = (int) (display.getWidth() * 0.755);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);

    }

    private void initView(View v, View.OnClickListener onClickListener) {
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mRlPbCircle = (RelativeLayout) v.findViewById(R.id.rl_pb);
        mTvBodyCenter = (TextView) v.findViewById(R.id.tv_body_center);
        mLlButton = (LinearLayout) v.findViewById(R.id.ll_button);
        mBtnLeft = (TextView) v.findViewById(R.id.btn_left);
        mBtnRight = (TextView) v.findViewById(R.id.btn_right);
        mViewLine = v.findViewById(R.id.line_btn_top);
        mTvBodyCenter.setGravity(Gravity.CENTER);
        mTvBodyCenter.setVisibility(View.VISIBLE);
        mTvBodyCenter.setText(R.string.tip_loading);
        mRlPbCircle.setVisibility(View.VISIBLE);
        // Only the right button gets the caller's listener, and setError is what makes it visible;
        // the left button has no handler here.
        mBtnRight.setOnClickListener(onClickListener);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        if (mDialog != null) {
            // Marking it non-cancelable on each show stops the back key from closing the dialog,
            // so only dismiss closes it.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setError(final String code, final Activity activity) {
        // Posted to the UI thread so a worker thread can report the failure directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvTitle.setText(R.string.dialog_prompt);
                mTvBodyCenter.setVisibility(View.VISIBLE);
                String errorStr = code;
                String codeText = parseFcaErrorCode(errorStr, activity);
                // An empty result, which parseFcaErrorCode returns when a lookup throws, falls
                // back to the http_code_z5000 text.
                if (TextUtils.isEmpty(codeText)) {
                    codeText = activity.getString(R.string.http_code_z5000);
                }
                mTvBodyCenter.setText(codeText);
                mTvBodyCenter.setGravity(Gravity.CENTER);
                mRlPbCircle.setVisibility(View.GONE);
                mLlButton.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Finds string resources by name at run time. A code with dashes drops them all and uses the
     * http_code prefix ("-1001" -> http_code1001), and any other code uses http_code_z ("5004" ->
     * http_code_z5004). A miss (getIdentifier returns 0) retries with fca_ plus the code as given.
     * If that also misses, it returns the http_code_z5004 text followed by "#" and the code. An
     * empty code gives the lms_request_fail text.
     */
    private String parseFcaErrorCode(String code, Activity activity) {
        try {
            TLog.w("bcf", "根据CODE获取字符串：" + code);
            if (TextUtils.isEmpty(code)) {
                return Utils.getApp().getString(R.string.lms_request_fail);
            }
            int resId;
            if (code.contains("-")) {
                String errorCode = code.replace("-", "");
                resId = Utils.getApp().getResources().getIdentifier("http_code" + errorCode, "string", activity.getPackageName());
            } else {
                resId = Utils.getApp().getResources().getIdentifier("http_code_z" + code, "string", activity.getPackageName());
            }
            if (resId <= 0) {
                resId = Utils.getApp().getResources().getIdentifier("fca_" + code, "string", activity.getPackageName());
            }
            if (resId <= 0) {
                return Utils.getApp().getString(R.string.http_code_z5004) + "#" + code;
            }
            return Utils.getApp().getString(resId);
        } catch (Exception e) {
            return "";
        }

    }

}
