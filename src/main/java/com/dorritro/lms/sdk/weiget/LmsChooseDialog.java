/*
 * Builds a picker dialog anchored to the bottom of the screen, with camera, gallery and report
 * rows and a close button, and uses the base class's key navigation. The constructor inflates and
 * themes the layout and sizes the window. Callers then chain the listener setters and
 * setReportVisible before calling show. The camera row and its divider are hidden on devices the
 * code treats as having no camera.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

/**
 * 从相册或相机选择选择框
 */
public class LmsChooseDialog extends LmsBaseDialog {

    TextView mTvCamera;
    TextView mTvGallery;
    TextView mTvReport;
    TextView mTvClose;
    /**
     * The dividers are hidden or shown together with the camera and report rows they belong to.
     */
    View mViewLine,mReportLine;
    LinearLayout llContent;

    public LmsChooseDialog(Context context) {
        // mDialog is always null in a new instance, so this block always runs.
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.lms_choose_dialog);
            View view = View.inflate(context, R.layout.lms_dialog_choose, null);
            initView(view);
            mDialog.setContentView(view);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 0.8 of the screen width; a 1080 px wide screen gives (int) 864.0 = 864.
            params.width = (int) (DensityUtil.getScreenWidth() * 0.8); // 宽度设置为屏宽的0.8
            // This must come after mDialog is assigned, because setupKeyNavigation returns early
            // while it is null.
            setupKeyNavigation();
        }
    }

    private void initView(View view) {
        mTvCamera = (TextView) view.findViewById(R.id.tv_lms_camera);
        mTvGallery = (TextView) view.findViewById(R.id.tv_lms_gallery);
        mTvReport = (TextView) view.findViewById(R.id.tv_lms_report);
        mTvClose = (TextView) view.findViewById(R.id.tv_lms_close);
        mViewLine = (View) view.findViewById(R.id.view_line);
        mReportLine = (View) view.findViewById(R.id.view_report_line);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        // The close row always just dismisses the dialog.
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //DOI 等设备无Camera
        if (LoginTypeToolKt.isDoi() ||
                LoginTypeToolKt.isArtiDiag500() ||
                LoginTypeToolKt.isArtiDiag800()||
                isNoCameraDevice()
        ) {
            // The camera row is hidden when any LoginTypeToolKt check or isNoCameraDevice returns
            // true.
            mTvCamera.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mTvCamera.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        // The text and background colours come from the shared theme helpers rather than the
        // layout.
        ConfigurationUtilsKt.updateTextColor(mTvCamera,mTvGallery,mTvReport);
        mViewLine.setBackgroundResource(ColorUtil.paraTextColor);
        mReportLine.setBackgroundResource(ColorUtil.paraTextColor);
        llContent.setBackgroundResource(ColorUtil.dialogBg);
        mTvClose.setBackgroundResource(ColorUtil.dialogBg);
    }

    /**
     * A null listener makes the camera row only dismiss the dialog. A non-null listener replaces
     * that behaviour, so it must dismiss the dialog itself if needed.
     */
    public LmsChooseDialog setCameraListener(View.OnClickListener listener) {
        if (mTvCamera != null) {
            if (listener != null) {
                mTvCamera.setOnClickListener(listener);
            } else {
                mTvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    public LmsChooseDialog setGalleryListener(View.OnClickListener listener) {
        if (mTvGallery != null) {
            if (listener != null) {
                mTvGallery.setOnClickListener(listener);
            } else {
                mTvGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Unlike the camera and gallery setters, a null listener here is passed straight through
     * rather than replaced by a dismiss handler.
     */
    public LmsChooseDialog setReportListener(View.OnClickListener listener) {
        mTvReport.setOnClickListener(listener);
        return this;
    }
    
    public LmsChooseDialog setReportVisible(boolean visible) {
        mTvReport.setVisibility(visible ? View.VISIBLE : View.GONE);
        mReportLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setCancelable(boolean cancel){
        mDialog.setCancelable(cancel);

    }

    /**
     * The product type is compared by exact string against a fixed list; null or any other value
     * counts as having a camera.
     */
    private boolean isNoCameraDevice() {
        String productType = LMS.getInstance().getProductType();
        return "ONE Mini".equals(productType) || "ONE Nano".equals(productType)|| "UltraDiag900 E".equals(productType)|| "UltraDiag900".equals(productType);
    }

}
