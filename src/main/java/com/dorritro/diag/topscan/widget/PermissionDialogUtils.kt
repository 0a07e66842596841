/*
 * Offers a permission-check entry point whose public call runs the confirm callback at once and
 * shows no dialog.
 */
package com.dorritro.diag.topscan.widget

import android.content.Context

object PermissionDialogUtils {
    /**
     * A result of 0 runs sureCallBack; any other value runs cancelCallBack.
     */
    private fun showPermissionCheckDialogResult(sureCallBack: () -> Unit, cancelCallBack: () -> Unit, i: Int) {
        if (i == 0) {
            sureCallBack()
        } else {
            cancelCallBack()
        }
    }

    fun showPermissionCheckDialog(context: Context, content: String, sureCallBack: () -> Unit, cancelCallBack: () -> Unit) {
        sureCallBack()
    }
}
