/*
 * A lazily created singleton that keeps at most one serial-number mismatch dialog on screen.
 * showDialog closes any dialog still showing, picks the text by whether the device is known, and
 * shows the dialog through XPopup. The dialog ignores back presses and outside taps. For a known
 * device, callback value 0 opens DeviceManagementActivity.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;

public class SNDiffDialogManager {
    private static SNDiffDialogManager instance;
    private CommonDialog mCommonDialog;

    public static SNDiffDialogManager getInstance() {
        if (instance == null) {
            instance = new SNDiffDialogManager();
        }
        return instance;
    }

    public void showDialog(Context context,boolean isExistDevice) {
        try {
            // Closes the previous dialog first, so a new call replaces it rather than stacking.
            if (mCommonDialog != null && mCommonDialog.isShow()) {
                dismissDialog();
            }
            if (context == null) {
                return;
            }
            String msg = "";
            String negative = "";
            String positive = "";
            if (isExistDevice) {
                msg = context.getString(R.string.tips_vci_inconsistent);
                negative = context.getString(R.string.do_not_switch); // 不切换
                positive = context.getString(R.string.change_sn); // 切换SN
            } else {
                msg = context.getString(R.string.tips_vci_inconsistent_unknow);
                // An unknown device gets an empty negative label and only a confirm label.
                negative = "";
                positive = context.getString(R.string.app_confirm);
            }
            mCommonDialog = new CommonDialog(context, i -> {
                // Device management opens only for value 0 with a known device; any other value,
                // and any value for an unknown device, does nothing here.
                if (i == 0) {
                    if (isExistDevice) {
                        Intent intent = new Intent(context, DeviceManagementActivity.class);
                        context.startActivity(intent);
                    }
                }
            }, context.getString(R.string.lms_sn_mismatch), msg, negative, positive);
            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context,R.color.black))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(mCommonDialog)
                    .show();
        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and swallowed.
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Does nothing when no dialog exists or it is no longer showing.
        if (mCommonDialog != null && mCommonDialog.isShow()) {
            mCommonDialog.dismiss();
        }
    }
}
