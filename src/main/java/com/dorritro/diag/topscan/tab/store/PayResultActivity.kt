/*
 * Shows whether a payment succeeded or failed, from values passed in intent extras, and then
 * reports the outcome. initData copies the extras into the fields and calls result(). result()
 * sets the text and icon, decides whether payOrder() sends the order to the server, and posts the
 * result over EventBus. The submit button and the back action both close activities in the stack,
 * either back to an open DiagnoseFragmentActivity or down to MainActivity.
 */
package com.dorritro.diag.topscan.tab.store

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.MainActivity
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity
import com.dorritro.diag.topscan.utils.ActivityUtil
import com.dorritro.diag.topscan.utils.EBConstants
import com.dorritro.diag.topscan.widget.TitleBar
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.common.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 支付结果展示页
 * @Description : PayResultActivity
 */
class PayResultActivity : BaseActivity() {


    /**
     * These views are looked up lazily, so they must not be read before init() has set the layout.
     */
    private val titleBar: TitleBar by lazy { findViewById(R.id.title_bar) }
    private val btnSubmit: TextView by lazy { findViewById(R.id.btn_submit) }
    private val tvResult: TextView by lazy { findViewById(R.id.tv_result) }
    private val image: ImageView by lazy { findViewById(R.id.image) }

    /**
     * 0 支付失败  1 支付成功
     */
    var payResult: Int = 0
    var payWay: String? = null
    var transactionId: String? = null
    //Google 支付特有-googleProductID
    var googleProductId: String? = null
    /**订单编号*/
    var orderNo: String? = null
    /**
     * Stays 0 when the caller passes no PAYORDERNO extra, and that 0 is what payOrder() sends.
     */
    var payOrderNo: Long = 0
    var salesModel: Int = 0

    /**
     * Extra keys that callers must use when starting this activity.
     */
    companion object {
        const val PAYWAY: String = "payWay"
        const val PAYRESULT: String  = "payResult"
        const val PAYORDERNO: String  = "payOrderNo"
        const val ORDERNO: String = "orderNo"
        const val TRANSACTIONID: String = "transactionId"
        const val GOOGLEPRODUCTID: String = "googleProductId"
        const val SALESMODEL: String = "salesModel"
    }

    override fun initTitle() {
        setStatusBar(findViewById(R.id.tb_top_view))
        titleBar.setLeftOnViewClickListener { onBackPressed() }
    }

    override fun init() {
        setContentView(R.layout.activity_pay_result)
    }

    override fun initData() {
        super.initData()
        // A missing PAYRESULT extra reads as 0, which result() shows as a failed payment.
        payResult = intent.getIntExtra(PAYRESULT, 0)
        payWay = intent.getStringExtra(PAYWAY)
        orderNo = intent.getStringExtra(ORDERNO)
        payOrderNo = intent.getLongExtra(PAYORDERNO, 0)
        if (intent.hasExtra(TRANSACTIONID)) {
            transactionId = intent.getStringExtra(TRANSACTIONID)
        }
        if (intent.hasExtra(GOOGLEPRODUCTID)) {
            googleProductId = intent.getStringExtra(GOOGLEPRODUCTID)
        }
        salesModel = intent.getIntExtra(SALESMODEL, 0)
        result()
        // The button is hidden on failure, so it is only usable after a success. The stack is
        // unwound first, then the order detail page opens with skip_type 3.
        btnSubmit.setOnClickListener {
            onBackPressed()
            startActivity(Intent(mContext, OrderDetailActivity::class.java).apply {
                putExtra("skip_type", 3)
                putExtra("orderNo", orderNo)
            })
        }
    }

    fun result() {
        // Values other than 0 and 1 leave the layout's defaults and call no payOrder(), but the
        // event below is still posted.
        when (payResult) {
            0 -> {
                btnSubmit.visibility = View.GONE
                tvResult.text = getString(R.string.pay_failured)
                image.setImageResource(R.mipmap.ic_pay_fail)
                // On failure, only GOOGLE_PAY reports the order. A null payWay never matches here.
                if (payWay.equals("GOOGLE_PAY")) payOrder()
            }
            1 -> {
                tvResult.text = getString(R.string.pay_successful)
                image.setImageResource(R.mipmap.ic_pay_success)
                // On success, every pay way except T_PAY reports the order, including a null
                // payWay.
                if (!payWay.equals("T_PAY")) payOrder()
            }
        }
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "${TAG}--软件购买成功--payResult=$payResult")
        EventBus.getDefault().post(EBConstants(EBConstants.PAY_IS_SUCCESS, payResult))
    }

    private fun payOrder() {
        // The work runs in lifecycleScope, so it is cancelled if the activity is destroyed during
        // the 300 ms wait. SOFT_PURCHASE_SUCCESSFUL is posted in both the failure and success
        // paths that reach here.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(300L)
            }
            EventBus.getDefault().post(EBConstants(EBConstants.SOFT_PURCHASE_SUCCESSFUL))
            HttpUtils.getPayOrder2(payWay, payOrderNo, transactionId, googleProductId,salesModel,object : IResponseCallback {
                // The server reply is only logged and has no effect on this screen.
                override fun onResponse(s: String) {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf","Response==$s")
                }

                override fun onFail(e: Exception) {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf","onFail==${e.message}")
                }

                override fun onCancelable(cancelable: Callback.Cancelable) {
                }

                override fun onFail(failMsg: String, errorCode: String) {
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Activities are finished in the order ActivityUtils lists them until the first
        // DiagnoseFragmentActivity is reached. That activity and any listed after it stay open.
        if (ActivityUtils.isActivityExistsInStack(DiagnoseFragmentActivity::class.java)) {
            LLog.w("bcf","${TAG}--诊断内")
            for (activity in  ActivityUtils.getActivityList()) {
                LLog.w("bcf","${TAG}--className=${activity.javaClass.simpleName}")
                if(activity is DiagnoseFragmentActivity){
                    return
                }else{
                    activity.finish()
                }
            }
        } else {
            LLog.w("bcf","${TAG}--非诊断")
            // When no diagnose screen is open, every activity except MainActivity is finished.
            ActivityUtil.getInstance().finishAllActivityExcept(MainActivity::class.java)
        }
    }
}
