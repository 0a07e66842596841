/*
 * Lists point mall products, with the product name, a tips line whose minimum points number is
 * enlarged, and a logo chosen from the product's softCode. Callers fill mList directly and get the
 * tapped row's position through the callback.
 */
package com.dorritro.wallet.pointMall.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.ttwallet.R
import com.dorritro.wallet.OnSelectListener
import com.dorritro.wallet.pointMall.bean.StoreBean
import java.util.Locale

class PointMallAdapter(private val context: Context, val callback: (position: Int) -> Unit) : RecyclerView.Adapter<PointMallAdapter.ActivationRecordViewHolder>() {
    var isEdit = false

    var mListener: OnSelectListener? = null
    var mList: MutableList<StoreBean.Records> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.td_wallet_point_mall_item, parent, false)
        return ActivationRecordViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ActivationRecordViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvName.text = bean.productName
        // The formatted text puts the minimum number plus a space into the integral_at_least
        // resource.
        val tips = "${context.getString(R.string.integral_at_least,"${bean.minIntegralExchangeNum} ")}"
        var holdTips: String = bean.minIntegralExchangeNum.toString()
        // indexOf finds the first occurrence of the number's text in the tips string. The span
        // relies on that text appearing there. For example, a minimum of 50 gives holdTips "50",
        // and the span covers those two characters wherever "50" first occurs.
        var index = tips.indexOf(holdTips)
        val style = SpannableStringBuilder()
        style.append(tips)
        // Show the minimum points number in a larger size within the tips text
        val ass = AbsoluteSizeSpan(SystemUtil.dip2px(context, 14f))
        style.setSpan(ass, index, index + holdTips.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvTips.text = style
        holder.itemView.setOnClickListener {
            // This passes the position as it was at bind time.
            callback(position)
        }
        setTvLogoData(holder.ivLogo, bean.softCode)

    }

    /**
     * An empty code falls back to the default mall image.
     */
    private fun setTvLogoData(ivLogo: ImageView, code: String) {
        if (TextUtils.isEmpty(code)) {
            ivLogo.setImageResource(R.drawable.mall_normal)
            return
        }
        when {
            code.lowercase(Locale.ENGLISH).contains("carsw") -> {
                ivLogo.setImageResource(R.drawable.mall_car_img)
            }
            code.lowercase(Locale.ENGLISH).contains("carmotosw") -> {
                ivLogo.setImageResource(R.drawable.mall_moto_img)
            }
            code.lowercase(Locale.ENGLISH).contains("carimmosw") -> {
                ivLogo.setImageResource(R.drawable.mall_car_immo)
            }
            else -> {
                ivLogo.setImageResource(R.drawable.mall_normal)
            }
        }
    }

    class ActivationRecordViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvName: TextView = item.findViewById(R.id.tv_name)
        var tvPoint: TextView = item.findViewById(R.id.tv_point)
        var tvTips: TextView = item.findViewById(R.id.tv_tips)
        var ivLogo: ImageView = item.findViewById(R.id.iv_logo)
    }


}
