/*
 * Shows inspection rows in a RecyclerView, taking each row's label and optional result from the
 * first two strings of the item's items list. setData replaces the whole backing list and redraws
 * it. Each bound row gets one combined spoken description on the row view, and its two text views
 * and divider are marked decorative, so accessibility services read the row as a single unit.
 * Binding errors are caught and logged, so one bad item leaves that row partly bound instead of
 * crashing the list.
 */
package com.dorritro.diag.topscan.module.inspect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean

class InspectListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setData and never changed in place here; getItemCount and
     * onBindViewHolder both read it.
     */
    private var datas: List<ListBean.ListItem> = emptyList()

    init {
        FirebaseCrashlyticsUtils.setLog(this::class.java.simpleName)
    }

    data class ItemBean(val action: Int, val name:String)

    fun setData(data: List<ListBean.ListItem>){
        datas = data
        /**
         * No diff is computed against the old list, so every visible row is rebound.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inspect_list,parent,false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder){
            val itemBean = datas[position]
            try {
                // Strings past the second are ignored. With an empty items list neither branch
                // runs, and the text views keep whatever the recycled holder last showed.
                if (itemBean.items.size > 1){
                    holder.nameText.setText(itemBean.items[0])
                    holder.resultText.setText(itemBean.items[1])
                    holder.resultText.visibility = View.VISIBLE
                } else if (itemBean.items.size ==1){
                    holder.nameText.setText(itemBean.items[0])
                    // Cleared as well as hidden, so a recycled holder never keeps an earlier
                    // result.
                    holder.resultText.setText("")
                    holder.resultText.visibility = View.GONE
                }
                // Built from the text view, not from items. For example, ["Engine","OK"] gives
                // "Engine，OK" with a full-width comma, and ["Engine"] gives just "Engine".
                var content = holder.nameText.text?.toString() ?: ""
                val result = if (itemBean.items.size > 1) itemBean.items[1] else ""
                if (result.isNotEmpty()) {
                    content += "，" + result
                }
                AccessibilityUtils.setAccessibilityDescription(holder.itemView, content)
                // Lets the whole row take focus as one element that carries the combined
                // description.
                holder.itemView.isFocusable = true
                AccessibilityUtils.setDecorativeAccessibility(holder.nameText)
                AccessibilityUtils.setDecorativeAccessibility(holder.resultText)
                AccessibilityUtils.setDividerAccessibility(holder.divider)
                // Only the last index hides its divider; with 3 items, position 2 hides it. The
                // else branch shows it again on recycled holders.
                if (position == datas.size - 1){
                    holder.divider.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                LLog.w("123", "显示异常: ${e.message}")
            }
        }
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs on first access and only once per holder.
         */
        val nameText by lazy { itemView.findViewById<TextView>(R.id.item_inspect_list_name) }
        val resultText by lazy { itemView.findViewById<TextView>(R.id.item_inspect_list_result) }
        val divider by lazy { itemView.findViewById<View>(R.id.item_inspect_list_divider) }
    }

    companion object {
        private const val TAG = "inspect_log"
    }
}
