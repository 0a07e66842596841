/*
 * Centered popup showing a message and an update progress bar; the caller pushes progress through
 * setProgress while the popup is displayed.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;

public class FirmwareUpdatingDialog extends CenterPopupView {

    private LoadingProgress pb;
    private TextView tv_content;
    private String content;

    public FirmwareUpdatingDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        pb = findViewById(R.id.pb_updating);
        // An empty or null message keeps the layout's own text.
        if (!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }

    }

    public void setProgress(int progress){
        // pb is found only in onCreate, so calls made before the popup is created are dropped, not
        // saved for later.
        if (pb != null){
            pb.setProgress(progress);
        }

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_firmware_updating;
    }

    public interface OnClickListener {
        void sureListener();
    }
}
