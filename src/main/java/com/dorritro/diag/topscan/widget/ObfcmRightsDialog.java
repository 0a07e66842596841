/*
 * Centered popup with a cancel text and an activation button. Cancel only dismisses. Activation
 * dismisses and then calls the listener's sureListener, if a listener was passed in.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;

public class ObfcmRightsDialog extends CenterPopupView {

    private Context mContext;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTvCancel;
    private Button mBtnActivation;
    /**
     * May be null; both click paths tolerate that.
     */
    private OnClickListener mOnClickListener;

    public ObfcmRightsDialog(Context context, OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv2 = findViewById(R.id.tv2);
        mTv3 = findViewById(R.id.tv3);
        mTv4 = findViewById(R.id.tv4);
        mTvCancel = findViewById(R.id.tv_cancel);
        mBtnActivation = findViewById(R.id.btn_activation);

        // Cancel never notifies the listener.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Dismissal comes before the callback, and a null listener turns activation into a plain
        // close.
        mBtnActivation.setOnClickListener(v -> {
            dismiss();
            if (null != mOnClickListener) {
                mOnClickListener.sureListener();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_obfcm_rights;
    }

    public interface OnClickListener {
        void sureListener();
    }
}
