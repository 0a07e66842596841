/*
 * Lists guide questions by title and passes the tapped question to onGuideClickListener. Unlike
 * the data adapters, it always shows every row, and setData refreshes the list itself. isEnable
 * both greys out the titles and blocks taps.
 */
package com.dorritro.ai.assistant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.databinding.AiSubItemGuideBinding

class GuideTipsAdapter : RecyclerView.Adapter<GuideTipsAdapter.MyViewHolder>() {

    private val dataList = arrayListOf<GuideAndBasic.QuestionBean>()
    internal var onGuideClickListener: ((GuideAndBasic.QuestionBean) -> Unit)? = null
    /**
     * Titles take this value only when bound, so after changing it the rows need rebinding to look
     * right. Taps check the current value.
     */
    internal var isEnable: Boolean = true

    /**
     * A non-null list replaces the rows and refreshes the whole list. A null list clears the
     * rows and refreshes the whole list.
     */
    internal fun setData(list: List<GuideAndBasic.QuestionBean>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing the parent without attaching lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        val binding = AiSubItemGuideBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.tvTitle.isEnabled = isEnable
        holder.binding.tvTitle.text = dataList[position].title
        holder.itemView.setOnClickListener {
            if (isEnable) {
                // Looks up the question when tapped, using the position this row was bound at.
                onGuideClickListener?.invoke(dataList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class MyViewHolder(var binding: AiSubItemGuideBinding) : RecyclerView.ViewHolder(binding.root)
}
