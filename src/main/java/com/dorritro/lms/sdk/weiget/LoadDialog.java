/*
 * Wraps a platform Dialog that shows an inflated loading layout with a title and a message view,
 * sized to half the screen width and a quarter of its height. The constructor builds and sizes the
 * dialog, the chained setters fill or reveal the two text views, and show() or show(boolean) then
 * displays it if the owning Activity is not finishing. The two cancel flags are stored and only
 * applied inside show(), so they must be set before that call.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;

/**
 * <pre>
 *     desc   : 加载圈
 * </pre>
 */
public class LoadDialog {
    private Dialog mDialog = null;
    private Context mContext;
    /**
     * Both default to true and are copied onto the dialog only by show().
     */
    private boolean cancelable = true;
    private boolean cancelTouchOutside = true;
    TextView mTvTitle, mTvMessage;

    public LoadDialog(Context context) {
        // An empty message leaves the layout's own message text in place.
        this(context, "");
    }

    public LoadDialog(Context context, String msg) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View view = View.inflate(mContext, R.layout.dialog_loading, null);
        initView(view);
        mDialog.setContentView(view);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // On a 1080 by 1920 display this gives 540 px wide and 1920 * 0.25 = 480 px high.
        p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
        p.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕的0.25
        mDialog.getWindow().setAttributes(p); // 设置生效
        if (!TextUtils.isEmpty(msg)) {
            mTvMessage.setText(msg);
        }
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_version);
        mTvMessage = view.findViewById(R.id.tv_message);
    }

    /**
     * Treats the int as a string resource id and makes the title visible, which a caller needs if
     * the layout hides it.
     */
    public LoadDialog setTitile(int id) {
        mTvTitle.setText(id);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadDialog setTitile(String msg) {
        mTvTitle.setText(msg);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the title text without changing its visibility, while the message is forced visible.
     */
    public LoadDialog setMessage(String msg, String content) {
        mTvTitle.setText(msg);
        mTvMessage.setText(content);
        mTvMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadDialog setMessage(String msg) {
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadDialog setMessage(int msg) {
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * The argument only controls back-key cancellation; touch-outside cancellation and the stored
     * flags are left as they are.
     */
    public void show(boolean outside) {
        if (mDialog != null) {
            mDialog.setCancelable(outside);
            Activity activity = (Activity) mContext;
            // Showing a dialog for a finishing Activity can fail with a window error, so the call
            // is skipped.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // Avoids calling show() again on a dialog that is already visible.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void show() {
        try {
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelTouchOutside);
                Activity activity = (Activity) mContext;
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from dismissing is printed and swallowed rather than passed to the caller.
     */
    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Takes effect on the next show() call, not on a dialog already showing.
     */
    public void setCancelTouchOutside(boolean cancelTouchOutside) {
        this.cancelTouchOutside = cancelTouchOutside;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
