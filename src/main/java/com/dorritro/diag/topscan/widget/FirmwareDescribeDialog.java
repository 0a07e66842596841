/*
 * Centered popup showing a firmware description, a version label and a button that dismisses it.
 * Each of the three strings replaces the layout's text only when non-empty, so null or an empty
 * string keeps the default.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;

public class FirmwareDescribeDialog extends CenterPopupView {
    private FirmwareDescribeDialog.OnClickListener onClickListener;
    private TextView tv_content,tv_got_it,tv_version;
    private String content,goIt,version;
    /**
     * Nothing in this class changes the value, so the button is shown.
     */
    private int isVisibleCancle = View.VISIBLE;

    public FirmwareDescribeDialog(@NonNull Context context, FirmwareDescribeDialog.OnClickListener onClickListener,String content,String goIt,String version) {
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.goIt = goIt;
        this.version = version;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        tv_got_it = findViewById(R.id.tv_got_it);
        tv_version = findViewById(R.id.tv_version);
        if (!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }

        if (!TextUtils.isEmpty(goIt)){
            tv_got_it.setText(goIt);
        }

        if (!TextUtils.isEmpty(version)){
            tv_version.setText(version);
        }

        tv_got_it.setVisibility(isVisibleCancle);

        tv_got_it.setOnClickListener(v -> {
            dismiss();
        });

        // Lets the content view scroll its own text when that text is longer than the view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_description;
    }

    public interface OnClickListener {
        void sureListener();
    }
}
