/*
 * Shows a centered popup with a bitmap handed in at construction and one button that closes it.
 * The constructor only stores the bitmap, and onCreate places it in the image view after the
 * layout from getImplLayoutId has been inflated.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;

public class DiagnoseGenerateQRCodeDialog extends CenterPopupView {
    private TextView mTitle,mConfirm;
    private Bitmap mBitmap;
    private ImageView mIv;

    public DiagnoseGenerateQRCodeDialog(@NonNull Context context, Bitmap bitmap) {
        super(context);
        this.mBitmap = bitmap;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTitle = findViewById(R.id.tv_title);
        mIv = findViewById(R.id.iv);
        mConfirm = findViewById(R.id.tv_ok);

        mIv.setImageBitmap(mBitmap);

        mConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_generate_qr_code;
    }
}
