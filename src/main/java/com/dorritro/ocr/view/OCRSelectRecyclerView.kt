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
open class OCRSelectRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** Told the position of the item a scroll came to rest on. */
    fun interface OnScanChangeListener {
        fun onScanChange(position: Int)
    }

    private val snapHelper = LinearSnapHelper()
    private var listener: OnScanChangeListener? = null
    private var current = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setScanChangeListener(listener: OnScanChangeListener) {
        this.listener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE) return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(snapView)
        if (position != NO_POSITION && position != current) {
            current = position
            listener?.onScanChange(position)
        }
    }
}
