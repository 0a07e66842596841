package com.dorritro.ocr.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorritro.ocr.OCRApp

/**
 * The scan modes side by side (text 0, barcode 1, named as OCRApp's configuration names them); a
 * tap selects one, marks it in the theme colour and tells the callback.
 */
class OCRSelectTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var callback: ((Int) -> Unit)? = null
    private val options = listOf(OCRApp.orcConfig.scanTextStr, OCRApp.orcConfig.scanBarcodeStr)
        .mapIndexed { index, title ->
            TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 16, 24, 16)
                setOnClickListener { select(index) }
            }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        options.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        mark(0)
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    private fun select(index: Int) {
        mark(index)
        callback?.invoke(index)
    }

    private fun mark(index: Int) {
        val theme = ContextCompat.getColor(context, OCRApp.orcConfig.themeColorRes)
        options.forEachIndexed { i, view -> view.setTextColor(if (i == index) theme else Color.WHITE) }
    }
}
