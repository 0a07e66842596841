/*
 * Provides stateless wallet helpers: dp and pixel conversion from the system display density, and
 * strings looked up through the wallet manager's context. It also returns screen size in pixels
 * and formats money values with a comma after every third character from the right.
 */
package com.dorritro.wallet.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

import com.dorritro.wallet.TdWalletManager

import kotlin.jvm.JvmStatic

object TdWalletUtils {
    private const val TAG = "TdWalletUtils"
    fun px2dp(pxValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return pxValue / scale + 0.5f
    }

    /**
     * Adds 0.5 after scaling, so with density 2.0, dp2px(50f) gives 100.5, returned as a Float
     * without truncation.
     */
    fun dp2px(dpValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
     * Any failure while getting the context or the resource is logged, and an empty string is
     * returned instead of throwing.
     */
    fun getString(resId: Int): String {
        return try {
            val context = TdWalletManager.getContext()
            val string = context.resources.getString(resId)
            string
        } catch (e: Exception) {
            TdWalletLog.d(TAG, e.stackTraceToString())
            ""
        }
    }

    /**
     * Fills a fresh DisplayMetrics from the default display, so the result is in pixels.
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Null stays null and so yields "-"; other values are formatted from their decimal string.
     */
    @JvmStatic
    fun getMoneyShowStr(s: Int?) = getMoneyShowStr(s?.toString())

    @JvmStatic
    fun getMoneyShowStr(s: String?): String {
        return try {
            if (s == null) {
                return "-"
            }
            val chars = s.toCharArray()
            val sb = StringBuffer()
            val length = chars.size - 1
            // i counts the digits remaining after the current one; a comma follows every third
            for (i in length downTo 0) {
                TdWalletLog.d(TAG, "getMoneyShowStr  len= $length  i= ${length - i}  ${(i) % 3}")
                sb.append(chars[length - i])
                if (i > 0 && (i) % 3 == 0) {
                    sb.append(",")
                }
            }
            sb.toString()
        } catch (e: Exception) {
            TdWalletLog.d(TAG, "getMoneyShowStr  ${e.stackTraceToString()}")
            s ?: "-"
        }
    }
}
