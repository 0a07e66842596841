/*
 * Shows recommended questions as rows, each with its title and a VIP badge shown only when the
 * item's isVIP is set. setData replaces every entry and redraws all rows, and taps go out through
 * onGuideClickListener. isEnable sets the title's enabled look when a row is bound and decides
 * whether a tap is passed on.
 */
package com.dorritro.ai.assistant.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.databinding.AiSubItemGuideNewBinding

/**
 * 推荐提问列表。
 *
 */
class GuideTipsAdapterNew : RecyclerView.Adapter<GuideTipsAdapterNew.MyViewHolder>() {

    private val dataList = ArrayList<GuideAndBasic.QuestionBean>()

    internal var onGuideClickListener: ((GuideAndBasic.QuestionBean) -> Unit)? = null

    internal var isEnable = true

    /** 是否显示翻译后的问法（点击回调带上） */
    internal var isTranslationVisible = false

    /**
     * A null list just empties the adapter.
     */
    internal fun setData(list: List<GuideAndBasic.QuestionBean>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
        notifyDataSetChanged()
    }

    class MyViewHolder(var binding: AiSubItemGuideNewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(AiSubItemGuideNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each entry is read as an ExtendedQuestionBean, because title and isVIP come from that
        // type.
        val data = dataList[position] as GuideAndBasic.ExtendedQuestionBean
        holder.binding.tvTitle.isEnabled = isEnable
        holder.binding.tvTitle.text = data.title
        holder.binding.ivVip.visibility = if (data.isVIP) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // This is checked at tap time, so turning isEnable off blocks taps at once, while the
            // title's enabled look changes only after rows are rebound.
            if (isEnable) {
                onGuideClickListener?.invoke(data)
            }
        }
    }
}
