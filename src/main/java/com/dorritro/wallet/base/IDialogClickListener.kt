package com.dorritro.wallet.base

import android.app.Dialog

/**
 * 说明: 全局(Activity或Fragment)Dialog按钮点击监听
 */
interface IDialogClickListener {

    /**
     *
     * @param mode 操作按钮点击类型
     */
    fun onClick(dialog: Dialog, mode: Action, data: Any? = null)

}
