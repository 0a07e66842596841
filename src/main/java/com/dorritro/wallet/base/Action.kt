/*
 * Identifies which dialog button was pressed: cancel or confirm.
 */
package com.dorritro.wallet.base

//操作按钮点击类型
enum class Action {
    CANCEL,
    CONFIRM
}
