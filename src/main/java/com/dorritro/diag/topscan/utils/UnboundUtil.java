/*
 * Shows tip dialogs through XPopup, each built from a CommonDialog whose texts come from string
 * resources. The first two dialogs take the message as a string resource id (chooseSn) and open
 * DeviceManagementActivity when the callback receives 0; the second also passes CURRENT_TYPE set
 * to 1. Any other callback value does nothing. The third dialog has a fixed firmware message and
 * an empty callback, and it cannot be dismissed by touching outside or pressing back.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.widget.CommonDialog;

public class UnboundUtil {
    /**
     * chooseSn is a string resource id, so passing a plain number that is not a resource makes
     * getString throw. Only callback value 0 starts the activity; no extra is added, so the
     * activity gets no CURRENT_TYPE value.
     */
    public static void setUnboundVCITips(Context context, int chooseSn) {
        CommonDialog dialog = new CommonDialog(context, which -> {
            switch (which) {
                case 0:
                    context.startActivity(new Intent(context, DeviceManagementActivity.class));
                    break;
            }
        }, context.getString(R.string.app_tip), context.getString(chooseSn), context.getString(R.string.app_cancel), context.getString(R.string.vci_active));
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .asCustom(dialog).show();
    }

    public static void setUnboundTDartsTips(Context context, int chooseSn) {
        CommonDialog dialog = new CommonDialog(context, which -> {

            switch (which) {
                case 0:

                    Intent intent = new Intent(context, DeviceManagementActivity.class);
                    // Unlike the VCI variant, this sets CURRENT_TYPE to 1 so the activity is told
                    // which device type to show.
                    intent.putExtra(DeviceManagementActivity.CURRENT_TYPE, 1);
                    context.startActivity(intent);
                    break;
            }
        }, context.getString(R.string.app_tip), context.getString(chooseSn), context.getString(R.string.app_cancel), context.getString(R.string.vci_active));
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .asCustom(dialog).show();
    }

    /**
     * The callback is empty, so closing the dialog only dismisses it. The third text argument is
     * passed as an empty string.
     */
    public static void setUnboundFwTypeTips(Context context) {
        CommonDialog dialog = new CommonDialog(context, which -> {

        }, context.getString(R.string.app_tip), context.getString(R.string.firmware_update_check_type_tips), "", context.getString(R.string.app_confirm));
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
    }
}
