/*
 * Builds the annual inspection pre-check tip from an ObdReviewBean. showErrorType adds 16 (0x010)
 * when more than two readiness items failed and 1 when the MIL is on, then maps that code to a
 * type from 0 to 3. showErrorBean loads the title and content strings that match the type into an
 * ErrorTipBean.
 */
package com.dorritro.diag.topscan.module.inspect.tool

import android.content.Context

import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean

object InspectReportTool {

    /**
     * 年检预审结论
     * @return 提示类型 0~3
     */
    private fun showErrorType(bean: ObdReviewBean):Int {
        var code = 0
        //0x010: 就绪状态失败项超过2个, 0x001: 故障灯亮
        code += if (bean.readinessFailedCount > 2) 16 else 0
        code += if (bean.bMILStatus) 1 else 0

        // Only codes 0, 1, 16 and 17 can arise. For example, three failed readiness items with the
        // MIL on give 16 + 1 = 17 = 0x011, so the result is 3; the MIL alone gives 1, and the
        // failures alone give 2.
        val result = when (code) {
            0x000-> 0
            0x001-> 1
            0x010-> 2
            0x011-> 3
            0x100-> 1
            0x101-> 1
            0x110-> 3
            0x111-> 3
            else -> 0
        }
        LLog.w("inspect_log", "年检预审结论: code: $code, result: $result")
        return result
    }

    fun showErrorBean(context : Context, bean: ObdReviewBean):ErrorTipBean {
        val type = showErrorType(bean)
        val ret = ErrorTipBean()
        ret.type = type
        // Type 0 matches no branch, so title and content keep their empty defaults.
        when(type){
            1->{
                ret.title = context.getString(R.string.annual_optional_titile1)
                ret.content = context.getString(R.string.annual_optional_content1)
            }
            2->{
                ret.title = context.getString(R.string.annual_optional_titile2)
                ret.content = context.getString(R.string.annual_optional_content2)
            }
            3 ->{
                ret.title = context.getString(R.string.annual_optional_titile3)
                ret.content = context.getString(R.string.annual_optional_content3)
            }
        }
        return  ret
    }

    data class ErrorTipBean(
        var type : Int = 0,
        var title : String = String(),
        var content : String = String()
    )

}
