/*
 * Shows the notice text that comes before a device transfer and opens TransferChooseDeviceActivity
 * when the transfer button is tapped. The back button closes the screen, and it also closes itself
 * after an expired token is handled.
 */
package com.dorritro.diag.topscan.tab.me.trans;

import android.content.Intent;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * 转移设备
 */
public class TransferDeviceActivity extends BaseActivity {
    private static final String TAG = "TransferDeviceActivity";


    TitleBar titleBar;
    TextView tv_note,transfer_device_note_1;

    @Override
    protected void init() {
        setContentView(R.layout.activity_transfer_device);
        isLogOffReceiver = true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        tv_note = findViewById(R.id.tv_note);
        transfer_device_note_1 = findViewById(R.id.transfer_device_note_1);
        // The notice label is built from a string resource with a colon appended.
        tv_note.setText(getString(R.string.setting_notice)+":");
        String transfer = getString(R.string.transfer_device_note_1).replace("TopScan","TopScan");
        transfer_device_note_1.setText(transfer);
        titleBar.setLeftOnViewClickListener(() -> TransferDeviceActivity.this.finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(),R.string.back);
        // This is the entry point to the transfer flow; TransferDeviceResultActivity later
        // finishes this screen by class.
        findViewById(R.id.tv_transfer).setOnClickListener(v -> startActivity(new Intent(mContext,TransferChooseDeviceActivity.class)));

    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        finish();
    }
}
