/*
 * Binds each PayWayBean to an item_pay_way row. The row shows the icon, the title string resource
 * and a checkbox image chosen from check.
 */
package com.dorritro.diag.topscan.tab.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.tab.bean.PayWayBean

class PayWayAdapter : BaseQuickAdapter<PayWayBean, BaseViewHolder>(R.layout.item_pay_way){
    override fun convert(helper: BaseViewHolder, item: PayWayBean) {
        helper.setImageResource(R.id.iv_payway, item.resId)
        helper.setText(R.id.tv_title, item.titleId)
        // A check of 1 shows the selected box and 0 the unselected box. Any other value, such as
        // 2, shows the disabled box.
        helper.setImageResource(
            R.id.iv_check,
            if (item.check == 1) R.mipmap.checkbox_icon_sel
            else if (item.check == 0) R.mipmap.checkbox_icon_nor
            else R.mipmap.checkbox_icon_disable
        )

        // Only the T_PAY row sets the balance line visible. Other rows hide it.
        if (item.payWay == "T_PAY"){
            helper.getView<TextView>(R.id.tv_price).run {
                visibility = View.VISIBLE
                // The text is the balance label, a full-width colon, then pointCard, for example
                // "label：120".
                text = "${this@PayWayAdapter.context.getString(R.string.point_card_balance)}\uff1a${item.pointCard}"
                // The text uses color_theme when check is 2 and lms_color_999 otherwise.
                setTextColor(this@PayWayAdapter.context.getColor(if (item.check == 2) R.color.color_theme else R.color.lms_color_999))
            }
        } else {
            // Recycled views can still show the balance line from an earlier T_PAY row, so every
            // other row must hide it again.
            helper.getView<TextView>(R.id.tv_price).visibility = View.GONE
        }
    }
}
