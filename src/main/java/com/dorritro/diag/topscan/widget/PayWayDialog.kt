/*
 * Shows a full-width, non-cancelable sheet at the bottom of the screen for choosing how to pay for
 * one order item, with its name, its price and, when the item is discounted, the crossed-out list
 * price. The payment rows start as PAYPAL, which is preselected, and GOOGLE_PAY. When the item
 * supports T-pay, a T_PAY row is added first; whether it can be picked depends on the user's local
 * point-card balance, and its shown balance is then refreshed from the wallet service. Tapping a
 * row moves the selection, and the submit button closes the sheet and passes the chosen row's
 * payWay to onConfirmListener.
 */
package com.dorritro.diag.topscan.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.tab.adapter.PayWayAdapter
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean
import com.dorritro.diag.topscan.tab.bean.PayWayBean
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.net.bean.BalanceBean

/**
 * softDetailBean supplies the title, both prices, the T-pay flag and the point cost that decide
 * which rows appear and which can be selected.
 */
class PayWayDialog(context: Context, val softDetailBean: OrderDetailBean.DataBean.MallOrderDetailsResVOSBean) : Dialog(context, R.style.InfoDialog) {
    private val adapter = PayWayAdapter()
    /**
     * The fourth argument is the check state, so PAYPAL starts selected. List order is display
     * order, and a T_PAY row is always inserted at index 0, which the click handler and
     * refreshTCoin rely on.
     */
    private val payWayList: ArrayList<PayWayBean> = arrayListOf(
        PayWayBean("PAYPAL", R.mipmap.icon_popup_paypal, R.string.paypal_payment, 1),
        PayWayBean("GOOGLE_PAY", R.mipmap.icon_popup_google, R.string.google_play_payment, 0)
    )
    /**
     * Called on submit with the payWay of each row whose check is 1; if it is null, the choice is
     * dropped after dismissal.
     */
    var onConfirmListener: ((payWay: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and outside touches do not close the sheet, so the close icon and the
        // submit button are the only ways to dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_pay_way)
        findViewById<TextView>(R.id.dialog_title).setText(this.softDetailBean.getProductName())
        findViewById<ImageView>(R.id.img_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                // Cancelling only shows a toast; onConfirmListener is not called.
                TToast.shortToast(context, context.getString(R.string.pay_canceled))
            }
        })
        findViewById<TextView>(R.id.tv_unit).setText(Utils.getMoneySymbol() + " ")
        findViewById<TextView>(R.id.tv_price).setText(Utils.getProducePrice(this.softDetailBean.getProductPrice().toDouble()).toString())
        val imgActivity: ImageView = findViewById<ImageView>(R.id.img_activity)
        val tvMsrpPrice = findViewById<TextView>(R.id.tv_price2)
        // 16: strike-through for the original price
        tvMsrpPrice.getPaint().setFlags(16)
        tvMsrpPrice.getPaint().setAntiAlias(true)
        tvMsrpPrice.setText(Utils.getMoneySymbol() + " " + Utils.getProducePrice(this.softDetailBean.getMsrpPrice().toDouble()))
        // The list price and the activity badge are hidden (8 is View.GONE) when the price equals
        // the list price or the item supports T-pay, and shown (0 is View.VISIBLE) otherwise.
        if (java.lang.Double.valueOf(this.softDetailBean.getProductPrice()).equals(this.softDetailBean.getMsrpPrice()) || this.softDetailBean.isSupportTPay()) {
            tvMsrpPrice.setVisibility(8)
            imgActivity.setVisibility(8)
        } else {
            tvMsrpPrice.setVisibility(0)
            imgActivity.setVisibility(0)
        }
        val localUserInfo = LMS.getInstance().localUserInfo
        // With no local user info the balance stays 0, so any positive point cost makes T_PAY not
        // selectable.
        var pointCard = 0
        if (localUserInfo != null) {
            pointCard = localUserInfo.pointCardBalance
        }
        val tvPointCard = findViewById<TextView>(R.id.tv_point_card)
        if (this.softDetailBean.isSupportTPay()) {
            tvPointCard.setVisibility(0)
            tvPointCard.setText(this.softDetailBean.getExchangePointOfSaleNum().toString())
            // check 1: selected, 2: not selectable
            if (pointCard > this.softDetailBean.getExchangePointOfSaleNum()) {
                for (bean in this.payWayList) {
                    bean.check = 0
                }
                this.payWayList.add(
                    0,
                    PayWayBean(
                        "T_PAY",
                        R.mipmap.icon_card_coin_medium,
                        R.string.point_card_t_coin,
                        1,
                        pointCard
                    )
                )
            } else {
                this.payWayList.add(
                    0,
                    PayWayBean(
                        "T_PAY",
                        R.mipmap.icon_card_coin_medium,
                        R.string.point_card_t_coin,
                        2,
                        pointCard
                    )
                )
            }
            // This runs only after T_PAY is at index 0, because the balance callback writes into
            // payWayList[0].
            refreshTCoin()
        } else {
            tvPointCard.setVisibility(8)
        }
        this.adapter.setNewInstance(this.payWayList)
        this.adapter.setOnItemClickListener { _, _, position ->
            if (position == 0 && payWayList[position].payWay == "T_PAY" && pointCard < this@PayWayDialog.softDetailBean.getExchangePointOfSaleNum()) {
                return@setOnItemClickListener
            }
            // Rows at check 2 are left alone, so unselectable rows keep their marker while the
            // selection moves.
            for (bean in payWayList) {
                if (bean.check != 2) {
                    bean.check = 0
                }
            }
            payWayList[position].check = 1
            this@PayWayDialog.adapter.notifyDataSetChanged()
        }
        val rvPayWay = findViewById<RecyclerView>(R.id.rv_payway)
        rvPayWay.setAdapter(this.adapter)
        rvPayWay.setLayoutManager(LinearLayoutManager(context))
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The sheet closes before the listener runs, and the listener is called once for
                // each row at check 1.
                dismiss()
                for (bean in payWayList) {
                    if (bean.check == 1) {
                        onConfirmListener?.invoke(bean.payWay)
                    }
                }
            }
        })
        val window = getWindow()
        if (window != null) {
            val attributes = window.attributes
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; gravity 80 is Gravity.BOTTOM, which pins
            // the sheet to the bottom edge.
            attributes.width = -1
            attributes.height = -2
            attributes.gravity = 80
            window.attributes = attributes
        }
    }

    private fun refreshTCoin() {
        // Fetches the wallet balance asynchronously and reads the common response wrapper. Only
        // code 2000 leads to its data being parsed as a BalanceBean. Any exception, such as bad
        // JSON or a non-numeric balance, is swallowed, and the row keeps its local value. Only the
        // shown amount changes; the row's check state stays as set in onCreate.
        TDWalletHttpUtils.getBalance({ s ->
            try {
                val bean = ResponseBean.convertCommonBean(s, null)
                if (bean.code == 2000) {
                    val bean1 = Gson().fromJson(bean.data, BalanceBean::class.java)
                    val bean2 = payWayList[0]
                    val balance = bean1.balance
                    // A balance of "250" becomes 250, and a null balance becomes 0.
                    bean2.pointCard = Integer.parseInt(balance ?: "0")
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
            }
        })
    }
}
