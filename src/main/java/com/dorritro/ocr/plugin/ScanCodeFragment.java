/*
 * Shows the HMS RemoteView scanner for QR and DataMatrix codes inside a fragment, with a button
 * that toggles the flashlight and swaps its label. The scanner is built in onCreateView, limited
 * to a centered square box and added to the frame layout. Its result callback passes the first
 * non-empty decoded value to OCR.scanResult and then finishes the host activity. A flag lets only
 * the first result through, whatever the scanner reports afterwards.
 */
package com.dorritro.ocr.plugin;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dorritro.ocr.plugin.bean.ScanResultBean;
import com.dorritro.ocr.plugin.utils.RemoteViewManager;

public class ScanCodeFragment extends Fragment {
    private static final String TAG = "ScanCodeFragment";
    private View root;
    Bundle savedInstanceState;
    private RemoteView remoteView;
    private RemoteViewManager remoteViewManager;
    private FrameLayout frame;
    private LinearLayout mLl_flashlight;
    private ImageView mIv_flashlight;
    private TextView mTv_flashlight;
    private boolean isShowFlashLight = false;
    private boolean resultDelivered = false;
    private String mLightOnTxt, mLightOffTxt;// 打开/关闭 手电筒 文字

    /**
     * The labels travel as fragment arguments, so they survive fragment re-creation; onCreateView
     * reads them back.
     */
    public static ScanCodeFragment newInstance(String lightOnTxt, String lightOffTxt) {
        ScanCodeFragment fragment = new ScanCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lightOn", lightOnTxt);
        bundle.putString("lightOff", lightOffTxt);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_scan_code, container, false);
        this.savedInstanceState = savedInstanceState;
        frame = (FrameLayout) root.findViewById(R.id.frame);
        initScanView(savedInstanceState);
        if (getArguments() != null) {
            mLightOnTxt = getArguments().getString("lightOn");
            mLightOffTxt = getArguments().getString("lightOff");
        }
        mLl_flashlight = (LinearLayout) root.findViewById(R.id.ll_flashlight);
        mIv_flashlight = (ImageView) root.findViewById(R.id.iv_flashlight);
        mTv_flashlight = (TextView) root.findViewById(R.id.tv_flashlight);
        mTv_flashlight.setText(mLightOnTxt);
        mLl_flashlight.setOnClickListener(v -> {
            //闪光灯事件
            remoteView.switchLight();
            // The status is read after switching, so when the light has just come on the label
            // offers the light-off text, and the reverse.
            if (remoteView.getLightStatus()) {
                mIv_flashlight.setImageResource(R.mipmap.flashlight_open);
                mTv_flashlight.setText(mLightOffTxt);
            } else {
                mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
                mTv_flashlight.setText(mLightOnTxt);
            }
        });
        return root;
    }

    /**
     * Side of the scan box in dp; initScanView multiplies it by the screen density to get pixels.
     */
    int SCAN_FRAME_SIZE = 300;

    private void initScanView(Bundle bundle) {
        // 1.参数类型的构造器
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float scanFrameSize = SCAN_FRAME_SIZE * density;
        Rect rect = new Rect();
        // Centers a square of scanFrameSize pixels on the screen. Example: density 3 on a
        // 1080x2340 screen gives 900 px, so left 90, right 990, top 720, bottom 1620. screenWidth
        // / 2 is integer division, so an odd width rounds the center down.
        rect.left = (int) (screenWidth / 2 - scanFrameSize / 2);
        rect.right = (int) (screenWidth / 2 + scanFrameSize / 2);
        rect.top = (int) (screenHeight / 2 - scanFrameSize / 2);
        rect.bottom = (int) (screenHeight / 2 + scanFrameSize / 2);
        // Only QR and DataMatrix formats are decoded, and the bounding box limits scanning to the
        // rect above.
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        // 2.根据build方法中设置的参数，加载扫码布局。
        remoteView.setOnResultCallback(result -> {
            // Skips missing or empty results so that the flag in onScanResultCallback is spent
            // only on a real value.
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                onScanResultCallback(result[0].originalValue);
            }
        });
        remoteViewManager = new RemoteViewManager(remoteView);
        remoteViewManager.onCreate(this, bundle);

        //3.需要将获取的扫码布局加到您的页面中。 所以我们需要给FrameLayout进行相应的布局参数设置和添加控件。
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(remoteView, params);
    }

    private void onScanResultCallback(String originalValue) {
        // Stops any callback after the first one: only that value goes to OCR, and finish is
        // called once.
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        Log.e("bcf", "Inference result: " + originalValue);
        ScanResultBean resultBean = new ScanResultBean();
        resultBean.result = originalValue;
        // OCR applies its type-specific cleanup and forwards the result to the registered
        // callback; then the host activity is closed.
        OCR.getInstance().scanResult(resultBean);
        requireActivity().finish();
    }
}
