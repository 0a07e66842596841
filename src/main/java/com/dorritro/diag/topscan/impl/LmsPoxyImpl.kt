/*
 * Supplies the LMS SDK with app settings and opens the report picker for feedback. Most settings
 * are constants, but appType and accountType are chosen on each read from
 * DiagnoseTool.isULDepScan(). Both selectReport overloads start ReportForFeedBackActivity from the
 * current top activity and put maxSize under "image_max_size". One adds a count of chosen reports;
 * the other adds the serialized selection.
 */
package com.dorritro.diag.topscan.impl

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.diag.topscan.tab.me.ReportForFeedBackActivity
import com.dorritro.diag.topscan.tab.vm.serializeSelectedFeedbackReports
import com.dorritro.diagnose.tool.DiagnoseTool
import com.dorritro.lms.sdk.LMSPoxy
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean

class LmsPoxyImpl : LMSPoxy, FeedbackReportSelection {

    override fun needI18nContextWrapper(): Boolean = false

    override fun gotoSubscriptionManager() {

    }

    override val isShowIdentity: Boolean = true

    override fun selectReport(selectedSize: Int, maxSize: Int) {
        val topActivity = ActivityUtils.getTopActivity()
        val intent = Intent(ActivityUtils.getTopActivity(), ReportForFeedBackActivity::class.java)
        intent.putExtra("image_max_size", maxSize)
        intent.putExtra("selected_size", selectedSize)
        // Starting from an Activity rather than an application context means no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        topActivity.startActivity(intent)
    }

    /**
     * The list is turned into a string by serializeSelectedFeedbackReports, so it can travel as a
     * single Intent extra.
     */
    override fun selectReport(selectedReports: MutableList<ReportFeedbackBean>, maxSize: Int) {
        val topActivity = ActivityUtils.getTopActivity()
        val intent = Intent(topActivity, ReportForFeedBackActivity::class.java)
        intent.putExtra("image_max_size", maxSize)
        intent.putExtra("selected_reports", serializeSelectedFeedbackReports(selectedReports))
        topActivity.startActivity(intent)
    }

    override fun getGoogleAppId(): String {
        return "YOUR_GOOGLE_APP_ID"
    }

    /**
     * This is a getter, so it is recomputed on every read: 1 when isULDepScan() is true and 0
     * otherwise.
     */
    override val appType: Int get() {
        return if (DiagnoseTool.isULDepScan()) {
            1
        } else {
            0
        }
    }

    /**
     * Follows the same check as appType; when the check is false, the account type is an empty
     * string.
     */
    override val accountType: String get() {
        return if (DiagnoseTool.isULDepScan()) {
            "com.cooloo.account"
        } else {
            ""
        }
    }

    override val appKey: String get() {
        return "YOUR_APP_KEY"
    }

    override val appSecret: String get() {
        return "YOUR_APP_SECRET"
    }

    override val authSecret: String get() {
        return "YOUR_AUTH_SECRET"
    }

    override fun getProductType(): String {
        return "TopScan"
    }

    override fun getSoftwareCode(): String {
        return "TopScan_DisplaySW_Adr"
    }

    override fun getWxAppId(): String {
        return "YOUR_WX_APP_ID"
    }

    override fun backDiagnoseApp() {

    }

    /**
     * These flags are stored once at construction, unlike the getter-backed properties above.
     */
    override val isShowBindAccount: Boolean = true

    override val isShowVerification: Boolean = false

    override val isShowDiagnosisReport: Boolean = true

    override val isSupportQuickLogin: Boolean = true

    override val isSupportChangeEmail: Boolean = true
}
