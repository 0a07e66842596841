/*
 * A TextView that turns off font padding and gives every text it is set with one LineHeightSpan
 * covering the whole text. The span trims each line's ascent and descent toward the measured glyph
 * bounds, so the line box hugs the drawn text. setText sends the text through getCustomText, which
 * adds the span. The layout then calls chooseHeight to adjust the font metrics of each line.
 */
package com.dorritro.wallet.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 用来解决 TextView 默认内嵌了 Padding 导致布局宽高计算因为边距的存在导致问题.
 */
class ExcludeFontPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Drops the extra space the platform adds above the first line and below the last line, so
        // only the span's metrics set the height.
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Replaces the incoming text with the spanned copy before TextView stores it.
        super.setText(getCustomText(text), type)
    }

    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) {
            // Null is passed on as null, so clearing the text still works.
            return null
        }
        // Copying into a builder lets the span attach even when the caller passed a plain String.
        val span = SpannableStringBuilder(text)
        span.setSpan(
            object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    // The bounds come from the view's paint over the whole text, not only the
                    // start..end range of this line.
                    val textRect = Rect()
                    paint.getTextBounds(text.toString(), 0, text.length, textRect)
                    // Example: ascent -30, descent 8 gives originHeight 38. With textSize 32 and
                    // bounds -24..6, correctHeight is 32, the gap above is 6, the gap below is 2,
                    // and offset is 3. Since 3 is not less than 2 and 6 is not less than 2, the
                    // else branch sets descent 6 and ascent -26.
                    val originHeight = fm.descent - fm.ascent
                    val correctHeight = max(textSize.toInt(), textRect.bottom - textRect.top)
                    val originDisUp = abs(fm.ascent - textRect.top)
                    val originDisDown = fm.descent - textRect.bottom
                    val originDis = min(originDisUp, originDisDown)
                    val offset = (originHeight - correctHeight) / 2
                    // If half the extra height fits inside the smaller glyph gap, both sides are
                    // trimmed evenly. Otherwise the line is pinned to the glyph edge with the
                    // smaller gap and extended by correctHeight from there.
                    if (offset < originDis) {
                        fm.ascent += offset
                        fm.descent -= offset
                    } else if (originDisUp < originDisDown) {
                        fm.ascent = textRect.top
                        fm.descent = fm.ascent + correctHeight
                    } else {
                        fm.descent = textRect.bottom
                        fm.ascent = fm.descent - correctHeight
                    }
                }
            },
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
