/*
 * Wraps the Zoho SalesIQ SDK in a process-wide singleton. init starts the SDK asynchronously, and
 * createLauncher shows the floating chat launcher. showChat attaches device and licence details as
 * visitor info, then opens the chat. A launcher requested before the SDK reports completion is
 * parked in mLaunchData and replayed once by the init callback, and init must run first because
 * createLauncher does nothing while mApp is null.
 */
package com.dorritro.diag.topscan.utils

import android.app.Application
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.lms.sdk.LMS
import com.zoho.commons.LauncherProperties
import com.zoho.commons.OnInitCompleteListener
import com.zoho.salesiqembed.ZohoSalesIQ

object ZoHoManager {
    private val TAG = "ZoHoManager"

    /**
     * Set only by the SDK callbacks: false until onInitComplete runs, and false again after
     * onInitError.
     */
    private var mInitFinish: Boolean = false
    /**
     * Holds at most one pending launcher request, so a later call made before init completes
     * overwrites the earlier one.
     */
    private var mLaunchData: LaunchData? = null
    private var mApp: Application? = null

    /**
     * 初始化
     */
    fun init(application: Application, key: String, secret: String) {
        log("$TAG--init--客服--key=${key}")
        mApp = application
        try {
            ZohoSalesIQ.init(application, key, secret, null, object : OnInitCompleteListener {
                override fun onInitComplete() {
                    log("onInitComplete--mLaunchData=${mLaunchData.toString()}")
                    mInitFinish = true
                    // The pending request is cleared before it is replayed, and the replayed
                    // createLauncher call now sees mInitFinish as true, so it shows the launcher
                    // instead of queueing again. The stored horizontal flag is passed back in the
                    // right argument.
                    mLaunchData?.let {
                        mLaunchData = null
                        createLauncher(it.icon, it.dy, it.left, it.bottom, it.floatAble)
                    }
                }

                override fun onInitError() {
                    log("onInitError")
                    mInitFinish = false
                    // A failed init drops any queued launcher, so nothing is shown until init is
                    // called again and succeeds.
                    mLaunchData = null
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
            LLog.w("bcf","$TAG--错误信息=${e.message}")
        }
    }

    /**
     * 显示图标
     * @param icon 图标资源文件
     * @param dy y轴距离
     * @param floatAble 是否可以隐藏
     */
    fun createLauncher(
        @DrawableRes icon: Int,
        dy: Int? = null,
        right: Boolean? = null,
        bottom: Boolean? = null,
        floatAble: Boolean? = null
    ) {
        log("createLauncher--mInitFinish=${mInitFinish}")
        // Returns silently if init has never been called.
        val app = (mApp ?: return)
        if (!mInitFinish) { //没有初始化完,不能显示图标
            val navHei = BarUtils.getNavBarHeight()
            // Without dy, the queued position is the screen height less 100 less the navigation
            // bar height; for example, a 2000 px screen with a 120 px bar gives 1780.
            val finalDyH = if(dy==null) ScreenUtil.getScreenHeight(app) -100 -navHei else dy
            log("导航栏高度=${navHei}----dy=${ScreenUtil.getScreenHeight(app) - 100 - navHei}")
            mLaunchData = LaunchData(icon, finalDyH, right, bottom, floatAble)
            return
        }
        try {
            // Only an explicit false gives type 1; both null and true give 2.
            val type =  if(floatAble == false) 1 else 2
            val prop = LauncherProperties(type)
            //资源
            prop.setIcon(AppCompatResources.getDrawable(app, icon))
            if(right != false) { //默认为右边
                prop.setDirection(LauncherProperties.Horizontal.RIGHT)
            }
            if(bottom != false) { //默认在底部
                prop.setDirection(LauncherProperties.Vertical.BOTTOM)
            }
            // When this is called after init has finished and dy is null, no Y offset is set,
            // unlike the queued path, which always fills one in.
            if (dy != null) {
                prop.setY(dy)
            }
            ZohoSalesIQ.setLauncherProperties(prop)
            ZohoSalesIQ.showLauncher(true)
            log("showLauncher")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun log(msg: String) {
        LLogNoWrite.e(TAG, msg)
    }

    /**
     * 显示聊天框
     */
    fun showChat() {
        val sn = DBUtils.getVciSn()
        // The SN and all licence dates are sent only when an SN is stored, and each expiry date is
        // added only if its software code entry exists.
        if (!TextUtils.isEmpty(sn)) {
            ZohoSalesIQ.Visitor.addInfo("SN", sn)
            val recordsBean = DiagUtils.getRecordsBean()
            if (null != recordsBean) {
                //初次绑定时间
                ZohoSalesIQ.Visitor.addInfo("bindTime",DateUtils.getDateToString(recordsBean.firstBindingTimestamp, "yyyy-MM-dd HH:mm:ss"))
                //诊断过期时间
                val bean0 = DiagUtils.getSoftCodeMaskBean(0, recordsBean)
                if (bean0 != null) {
                    ZohoSalesIQ.Visitor.addInfo("diagExpiredTime", DateUtils.getDateToString(bean0.maxEffectiveTime, "yyyy-MM-dd HH:mm:ss"))
                }
                //摩托车编程过期时间
                val bean4 = DiagUtils.getSoftCodeMaskBean(4, recordsBean)
                if (bean4 != null) {
                    ZohoSalesIQ.Visitor.addInfo("motoTimeExpiredTime", DateUtils.getDateToString(bean4.maxEffectiveTime, "yyyy-MM-dd HH:mm:ss"))
                }
                //IMMO过期时间
                val bean1 = DiagUtils.getSoftCodeMaskBean(1, recordsBean)
                if (bean1 != null) {
                    ZohoSalesIQ.Visitor.addInfo("immoExpiredTime", DateUtils.getDateToString(bean1.maxEffectiveTime, "yyyy-MM-dd HH:mm:ss"))
                }
            }
        }
        ZohoSalesIQ.Visitor.addInfo("Model", "TopScan")

        // Failures while reading the LMS ids are caught, so the chat still opens below.
        try {
            val deviceId = LMS.getInstance().deviceId
            if (!TextUtils.isEmpty(deviceId)) {
                ZohoSalesIQ.Visitor.addInfo("deviceId", deviceId)
            }
            val dorritroId = LMS.getInstance().dorritroId
            if (!StringUtils.isEmpty(dorritroId)) {
                ZohoSalesIQ.Visitor.addInfo("dorritroId", dorritroId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ZohoSalesIQ.Chat.show()
    }

    /**
     * Snapshot of the createLauncher arguments, kept while init is pending; dy is always filled in
     * when createLauncher creates it.
     */
    data class LaunchData(
        var icon: Int,
        var dy: Int? = null,
        var left: Boolean? = null,
        var bottom: Boolean? = null,
        var floatAble: Boolean? = null
    )
}
