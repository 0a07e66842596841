package com.dorritro.diag.topscan.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Styles a TabLayout's tabs: the selected tab's title larger and bold, the others smaller and
 * regular, and reports the selected tab's title.
 */
class TabLayoutUtil private constructor(private val tabLayout: TabLayout) {

    fun interface OnSelectedListener {
        fun onSelected(tabStr: String)
    }

    private var selectedTextSize = 16f
    private var normalTextSize = 14f

    /**
     * Title sizes in sp for the selected and the other tabs.
     */
    fun setTextSizes(selectedSp: Int, normalSp: Int) {
        selectedTextSize = selectedSp.toFloat()
        normalTextSize = normalSp.toFloat()
    }

    /**
     * Applies the style to every tab. type 0 takes the colours the TabLayout declares
     * (tabTextColor / tabSelectedTextColor); type 1 is for tabs over a picture: white titles,
     * the unselected ones dimmed.
     */
    @JvmOverloads
    fun enableChangeStyle(context: Context?, type: Int = 0) {
        if (context == null) return
        val colors = tabLayout.tabTextColors
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val textView = (tab.customView as? TextView) ?: TextView(context).also {
                it.gravity = Gravity.CENTER
                it.maxLines = 1
                tab.customView = it
            }
            textView.text = tab.text
            val selected = tab.isSelected
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectedTextSize else normalTextSize)
            textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val color = if (type == 1) {
                if (selected) Color.WHITE else Color.argb(178, 255, 255, 255)
            } else if (colors != null) {
                colors.getColorForState(
                    if (selected) intArrayOf(android.R.attr.state_selected) else intArrayOf(),
                    colors.defaultColor
                )
            } else {
                textView.currentTextColor
            }
            textView.setTextColor(color)
        }
    }

    /**
     * Calls listener with the title of each newly selected tab.
     */
    fun setOnSelectedListener(listener: OnSelectedListener) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                listener.onSelected(tab.text?.toString() ?: "")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * As setOnSelectedListener(listener), restyling the tabs (see enableChangeStyle) before
     * the listener runs.
     */
    fun setOnSelectedListener(listener: OnSelectedListener, context: Context?, type: Int) {
        setOnSelectedListener(OnSelectedListener { tabStr ->
            enableChangeStyle(context, type)
            listener.onSelected(tabStr)
        })
    }

    companion object {
        fun build(tabLayout: TabLayout): TabLayoutUtil = TabLayoutUtil(tabLayout)
    }
}
