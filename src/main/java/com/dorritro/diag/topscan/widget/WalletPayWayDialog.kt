/*
 * Shows a payment-method dialog for one order, anchored to the bottom of the screen.
 * Builder.create inflates the layout and binds the order's product name and prices. It fills a
 * list from a fixed two-entry channel list whose check field (1 selected, 0 not) marks the choice.
 * Tapping a row clears every entry and checks only the tapped one. The submit button dismisses the
 * dialog and passes each checked entry's payWay string to the callback set through
 * setPositiveListener. The close icon dismisses the dialog and shows a canceled toast.
 */
package com.dorritro.diag.topscan.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.tab.adapter.PayWayAdapter
import com.dorritro.diag.topscan.tab.bean.PayWayBean
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.wallet.net.bean.SubmitOrderResp

class WalletPayWayDialog : Dialog {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    // 屏蔽返回键
    override fun onBackPressed() {}
    /**
     * 支付方式选择弹窗
     */
    class Builder(private val context: Context, data: SubmitOrderResp.OrderDetails) {
        //控件
        var dialog :WalletPayWayDialog?=null

        private var tvTitle: TextView?=null
        private var tvUnit: TextView?=null
        private var tvPrice: TextView?=null
        private var tvPoint:TextView?=null
        private var imgClose: ImageView?=null
        private var tvPrice2: TextView?=null
        private var submitBtn: Button?=null
        private var imgActivity: ImageView?=null
        private var rvPayway:RecyclerView?=null
        /**
         * The adapter receives this same list through setNewInstance, so the click handler's edits
         * to check appear after notifyDataSetChanged, and the submit handler reads the same state.
         */
        private val payWayList = arrayListOf<PayWayBean>(
            PayWayBean("PAYPAL",R.mipmap.icon_popup_paypal,R.string.paypal_payment,1),
            PayWayBean("GOOGLE_PAY",R.mipmap.icon_popup_google,R.string.google_play_payment,0)
        ) //支付渠道
        /**
         * Receives the payWay string of the checked channel, for example "PAYPAL"; if it is null,
         * submitting only dismisses the dialog.
         */
        private var positiveClickListener: ((instruction:String)->Unit)? = null  //确认

        private val softDetailBean = data

        /**
         * 销毁弹窗
         */
        private fun dismiss() {
            // Only valid after create has assigned dialog; before that the !! throws.
            dialog!!.dismiss()
        }

        fun create(): WalletPayWayDialog {
            // One dialog per Builder; a second create call reuses it rather than building a new
            // one.
            if (dialog == null){
                dialog = WalletPayWayDialog(context, R.style.InfoDialog)
            }

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // 实例化视图
            val layout: View = inflater.inflate(R.layout.dialog_pay_way, null)
            //初始化控件
            submitBtn = layout.findViewById(R.id.btn_submit)
            tvTitle = layout.findViewById(R.id.dialog_title)
            tvUnit = layout.findViewById(R.id.tv_unit)
            tvPrice = layout.findViewById(R.id.tv_price)
            tvPrice2 = layout.findViewById(R.id.tv_price2)
            imgClose= layout.findViewById(R.id.img_close)
            imgActivity= layout.findViewById(R.id.img_activity)
            rvPayway = layout.findViewById(R.id.rv_payway)
            rvPayway?.layoutManager = LinearLayoutManager(context)
            val payWayAdapter = PayWayAdapter()
            rvPayway?.adapter = payWayAdapter
            payWayAdapter.setNewInstance(payWayList)

            //列表点击
            payWayAdapter.setOnItemClickListener { _, _, position ->
                for (item in payWayList){
                    // Clearing every entry before checking the tapped one keeps the selection
                    // single, so submit normally reports exactly one channel.
                    item.check = 0
                }
                payWayList[position].check = 1
                payWayAdapter.notifyDataSetChanged()
            }


            //设置标题
            tvTitle?.text = softDetailBean.productName
            //设置价格
            //设置msrpPrice 中划线
            tvPrice2!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPrice2!!.paint.isAntiAlias = true
            //如果msrpPrice 和 price不相同 显示原价 和折扣
            if (softDetailBean.productPrice.equals(softDetailBean.msrpPrice)) {
                tvPrice2!!.visibility = View.GONE
                imgActivity!!.visibility = View.GONE
            } else {
                tvPrice2!!.visibility = View.VISIBLE
                imgActivity!!.visibility = View.VISIBLE
            }
            //当前货币符号
            tvUnit!!.text = Utils.getMoneySymbol() + " "
            //当前货币的价格
            tvPrice!!.text = Utils.getProducePrice(softDetailBean.productPrice!!.toDouble())
            tvPrice2!!.text = Utils.getMoneySymbol() + " " +Utils.getProducePrice(softDetailBean.msrpPrice!!.toDouble())

            dialog!!.addContentView(layout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))

            //设置window属性
            val w = dialog!!.window!!
            val lp = w.attributes
            // Full screen width plus bottom gravity makes the dialog span edge to edge along the
            // bottom.
            lp.width= ScreenUtils.getScreenWidth()
            w.attributes = lp
            w.setGravity(Gravity.BOTTOM) //设置弹窗位置


            //其他属性
            dialog!!.setCanceledOnTouchOutside(false) //不可点击外部区域

            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
            submitBtn!!.setOnClickListener {
                dismiss()
                //对应选中的支付渠道
                for (item in payWayList){
                    if (item.check == 1){
                        positiveClickListener?.invoke(item.payWay)
                    }
                }
            }
            imgClose!!.setOnClickListener {
                dismiss()
                //提示
                TToast.shortToast(context, context.getString(R.string.pay_canceled))
            }
            //添加布局
            dialog!!.setContentView(layout)
            return dialog!!
        }

        /**
         * 设置确认回调
         * @param callBack
         */
        fun setPositiveListener(callBack: ((instruction: String)->Unit)? ): Builder {
            positiveClickListener = callBack
            return this
        }
    }
}
