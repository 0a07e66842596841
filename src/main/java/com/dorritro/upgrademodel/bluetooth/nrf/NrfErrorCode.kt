/*
 * Turns negative integer failure codes into readable labels, each in English with a Chinese gloss.
 * showError logs these labels as warnings, getting the text from errorStr.
 */
package com.dorritro.upgrademodel.bluetooth.nrf

import com.dorritro.upgrademodel.utils.ULog

object NrfErrorCode {

    /**
     * Logs under tag bcf at warning level.
     */
    fun showError(code: Int){
        ULog.w("bcf", "error: ${errorStr(code)}")
    }

    /**
     * Unmatched codes keep the default, so 0, -8 or -99 all return "else".
     */
    fun errorStr(code:Int):String{
        var str = "else"
        when(code){
            -1 ->{
                str ="REASON DEVICE DISCONNECTED (设备断开)"
            }
            -2 ->{
                str = "REASON DEVICE NOT SUPPORTED (设备不支持)"
            }
            -3 ->{
                str ="REASON NULL ATTRIBUTE (无效属性)"
            }
            -4 ->{
                str ="REASON REQUEST FAILED (请求失败)"
            }
            -5 ->{
                str ="REASON TIMEOUT (超时)"
            }
            -6 ->{
                str ="REASON VALIDATION (验证)"
            }
            -7 ->{
                str ="REASON CANCELLED (取消)"
            }
            -100->{
                str ="REASON BLUETOOTH DISABLED (蓝牙不可用)"
            }
        }
        return str
    }
}
