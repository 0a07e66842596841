/*
 * Decides which access outcome applies to the current account. It asks the server for IP region
 * and equity flags, and falls back to flags cached in preferences when the request fails or the
 * reply is unusable. checkNASTFAvailable stores the server's three flags and a service timestamp
 * under account-prefixed keys. It then either branches on the reply directly or hands off to
 * checkWithoutNetWork, which replays the same decision from that cache. Each branch of the
 * decision ends in a single NastfCheckCallback method. showTipDialog is separate: it shows a
 * dialog that cannot be dismissed by outside touch or back press, with title and buttons chosen by
 * a type code, and reports that type back on confirm.
 */
package com.dorritro.diag.topscan.utils.tool

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.bean.nastf.NastfEquityBean
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.listener.NastfCheckCallback
import com.dorritro.diag.topscan.utils.NastfConfig
import com.dorritro.diag.topscan.utils.SafeGsonUtils
import com.dorritro.diag.topscan.widget.CommonDialogKt
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.wallet.net.BaseRespBean

object NastfCheckTool {

    /**
     * 检测是否在北美洲
     */
    @JvmStatic
    fun checkNASTFAvailable(
        callback: NastfCheckCallback
    ) {
        val mContext = Utils.getApp()
        HttpUtils.nastfCheckIpAndRights(object : IResponseCallback {
            override fun onFail(failMsg: String?, errorCode: String?) {
                LLog.w(
                    "bcf",
                    "-- checkNastfAvailable -- [fail]: ${failMsg ?: " msg不存在"}  -- errorCode: ${errorCode ?: "code不存在"}"
                )
                // A missing or non-numeric error code becomes -1, so the fallback treats it as a
                // non-positive code and uses its fixed messages instead of a resource string.
                checkWithoutNetWork(callback, errorCode?.toIntOrNull() ?: -1)
            }

            override fun onResponse(response: String?) {
                LLog.w("bcf", "-- checkNastfAvailable -- [success]: $response")
                //安全解析，空内容或解析失败时返回默认值
                val bean = SafeGsonUtils.fromJson<BaseRespBean<NastfEquityBean?>>(
                    response ?: ""
                )
                // Only a reply that parses and carries code 2000 updates the cache; any other
                // code, say 4001, is passed on so the fallback can look up the message resource
                // for that code.
                if (bean != null && bean.code == 2000) {
                    val data = bean.data
                    val dorritroId = LMS.getInstance().dorritroId
                    NastfConfig.updateVspId(data?.vspId ?: "")

                    // Keys are prefixed with dorritroId so each account keeps its own cache. They
                    // are written before branching so checkWithoutNetWork later reads the same
                    // state.
                    PreUtil.getInstance(mContext)
                        .put("${dorritroId}REQUEST_NASTF_EQUITY", data?.hasNastfEquity ?: 0)
                    // The server's service time is stored as the moment of this check, and
                    // checkWithoutNetWork measures cache age against it.
                    PreUtil.getInstance(mContext)
                        .put("${dorritroId}last_equity_time", LMS.getInstance().serviceTimes)
                    PreUtil.getInstance(mContext)
                        .put(
                            "${dorritroId}REQUEST_NASTF_IP_IS_NORTH_AMERICA",
                            data?.isNorthAmericaIp ?: 0
                        )
                    PreUtil.getInstance(mContext)
                        .put("${dorritroId}nastf_check_equity", data?.isCheckNastfEquity ?: 0)

                    // With data null the cache has just been written with 0 for every flag, so the
                    // fallback finds a stored region of 0 and reports onIpNotInNorthAmerica.
                    if (data == null) {
                        checkWithoutNetWork(callback)
                    } else {
                        // Order matters: region is tested first, then the check switch, then the
                        // equity flag, so a non-North-America IP wins even when equity is 1; flags
                        // (region 1, switch 1, equity 0) give
                        // onIpInNorthAmericaWithoutEquityByCheck.
                        when {
                            // 判断ip是否在北美洲地区, 如果是在北美洲, 那么走正常权限校验逻辑, 否则不走权限校验逻辑
                            data.isNorthAmericaIp != 1 -> {
                                callback.onIpNotInNorthAmerica()
                            }

                            // 权限开关是否打开, 如果开关断开, 那么不走权限校验逻辑, 如果开开关打开, 那么走权限校验逻辑
                            data.isCheckNastfEquity != 1 -> {
                                callback.onIpInNorthAmericaWithoutCheck()
                            }

                            //已经校验过了，无权限
                            data.hasNastfEquity != 1 -> {
                                callback.onIpInNorthAmericaWithoutEquityByCheck()
                            }

                            else -> {
                                callback.onIpInNorthAmericaWithEquityByCheck()
                            }
                        }
                    }
                } else {
                    checkWithoutNetWork(callback, bean?.code ?: -1)
                }
            }

            override fun onFail(e: Exception?) {
            }
        })
    }

    /**
     * 不依赖网络检查,本地判断逻辑,同网络检查
     */
    fun checkWithoutNetWork(callback: NastfCheckCallback, code: Int? = -1) {
        val pre = PreUtil.getInstance(Utils.getApp())
        val dorritroId = LMS.getInstance().dorritroId
        // This flag only means the passed code is positive: it picks the resource message for that
        // code over the fixed text and is forwarded to onCheckError. The default -1 and a null
        // code both give false.
        val hasEquity = code?.let { it > 0 } ?: false
        val equity = pre.get("${dorritroId}REQUEST_NASTF_EQUITY", 0)
        // The default 2 marks that no online result was ever stored for this account, because the
        // online path writes the server value or 0.
        val nastfIpIsNorthAmerica = pre.get("${dorritroId}REQUEST_NASTF_IP_IS_NORTH_AMERICA", 2)
        val lastEquityTime = pre.get("${dorritroId}last_equity_time", 0L)
        val serviceTimes = LMS.getInstance().serviceTimes
        val checkEquity = pre.get("${dorritroId}nastf_check_equity", 0)

        // Without any cached result there is nothing to replay, so an error is reported.
        if (nastfIpIsNorthAmerica == 2) {
            //没设置过
            val errorMsg = if (hasEquity) {
                //code 大于 0,使用状态码对应的错误信息
                StringUtils.getResString(Utils.getApp(), code ?: -1)
            } else {
                "未设置北美IP"
            }
            callback.onCheckError(errorMsg, hasEquity)
            return
        }
        if (nastfIpIsNorthAmerica == 0) {
            callback.onIpNotInNorthAmerica()
            return
        }
        // The limit is 24*60*60*30*1000 = 2,592,000,000, which is 30 days when both times are in
        // milliseconds; an older cache is reported as an error instead of replayed.
        if (serviceTimes - lastEquityTime > 24 * 60 * 60 * 30 * 1000L) { //大于30天
            //用户权益时间过长
            val errorMsg = if (hasEquity) {
                //code 大于 0,使用状态码对应的错误信息
                StringUtils.getResString(Utils.getApp(), code ?: -1)
            } else {
                "当前权益时间间隔大于24小时"
            }
            callback.onCheckError(errorMsg, hasEquity)
            return
        }
        // With the switch on, the cached equity flag decides between success and an error; with it
        // off, control falls through to the unchecked outcome below.
        if (checkEquity == 1) {
            if (equity == 1) {
                callback.onIpInNorthAmericaWithEquityByCheck()
            } else {
                val errorMsg = if (hasEquity) {
                    //code 大于 0,使用状态码对应的错误信息
                    StringUtils.getResString(Utils.getApp(), code ?: -1)
                } else {
                    "无权益"
                }
                callback.onCheckError(errorMsg, hasEquity)
            }
            return
        }
        callback.onIpInNorthAmericaWithoutCheck()
    }

    /**
     * 功能说明提示框
     */
    @JvmStatic
    fun showTipDialog(
        mContext: Activity,
        mContent: String,
        type: Int,
        callback: (Int) -> Unit
    ) {
        val colorSpan = ForegroundColorSpan(mContext.getColor(R.color.colorAccent))
        val linkText = "https://wp.nastf.org/"
        val spString = SpannableString(mContent)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                com.dorritro.diag.topscan.utils.Utils.goSystemBrowser(mContext, linkText)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除下划线
            }
        }
        val index = mContent.indexOf(linkText)
        spString.setSpan(clickableSpan, index, index + linkText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(colorSpan, index, index + linkText.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        // Type 3 selects the no-permission title; type 2 passes empty cancel text and an
        // acknowledge confirm label; any other type gets a cancel label and a purchase label.
        CommonDialogKt.Builder(mContext)
            .setTitle(if (type == 3) mContext.getString(R.string.nastf_no_permission) else mContext.getString(R.string.nastf_function_explain))
            .setContent(mContent)
            .setContentGravity(Gravity.START)
            .setCancelText(if (type == 2) "" else mContext.getString(R.string.app_cancel))
            .setConfirmText(if (type == 2) mContext.getString(R.string.nastf_know_it) else mContext.getString(R.string.purchase_equity_card))
            .addLink(linkText, linkText)
            .setCloseVisible(false)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setOnResultListener(object : CommonDialogKt.OnResultListener {
                override fun onResult(code: Int) {
                    // The first-check flag is cleared on every result, cancel included, before the
                    // confirm test.
                    PreUtil.getInstance(mContext)
                        .put("${LMS.getInstance().dorritroId}nastf_first_check", false)
                    // Only result code 0 invokes the callback, which receives the dialog's own
                    // type so the caller can tell which variant was confirmed.
                    if (code == 0) {
                        callback.invoke(type)
                    }
                }
            })
            .show()
    }
}
