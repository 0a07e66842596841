package com.dorritro.ocr.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal row of scan modes that snaps its middle item; when a scroll comes to rest on another
 * item, the listener gets that item's position.
 */
class OCRSelectRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val snapHelper = LinearSnapHelper()
    private var listener: ((Int) -> Unit)? = null
    private var current = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setScanChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE) return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(snapView)
        if (position != NO_POSITION && position != current) {
            current = position
            listener?.invoke(position)
        }
    }
}
