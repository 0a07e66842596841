package com.dorritro.diag.topscan.tab.scan;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Scans the QR code on a VCI or T-Darts (serial number and activation code). The first code read
 * is handed back to the caller as extra "result" with RESULT_OK; backing out returns
 * RESULT_CANCELED.
 */
public class ScanHwActivity extends BaseActivity {
    /** Side of the square scan window, in dp. */
    private static final int SCAN_FRAME_SIZE = 300;
    private RemoteView remoteView;

    @Override
    protected void init() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tb_linear_left).setOnClickListener(v -> finish());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scanFrameSize = SCAN_FRAME_SIZE * dm.density;
        Rect rect = new Rect();
        rect.left = (int) (dm.widthPixels / 2 - scanFrameSize / 2);
        rect.right = (int) (dm.widthPixels / 2 + scanFrameSize / 2);
        rect.top = (int) (dm.heightPixels / 2 - scanFrameSize / 2);
        rect.bottom = (int) (dm.heightPixels / 2 + scanFrameSize / 2);
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect)
                .setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                Intent data = new Intent();
                data.putExtra("result", result[0].getOriginalValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        remoteView.onCreate(null);
        FrameLayout frame = findViewById(R.id.frame);
        frame.addView(remoteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }
}
