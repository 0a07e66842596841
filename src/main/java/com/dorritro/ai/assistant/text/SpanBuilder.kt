/*
 * Extends SpannableStringBuilder with chainable appends that style only the newly added text: a
 * color, a size in sp, or a click handler with an optional color and no underline. Each styled
 * append records the length before appending, then spans from there to the new end.
 */
package com.dorritro.ai.assistant.text

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.blankj.utilcode.util.SizeUtils

internal class SpanBuilder : SpannableStringBuilder {

  constructor() : super()

  constructor(text: CharSequence) : super(text)

  constructor(text: CharSequence, start: Int, end: Int) : super(text, start, end)

  /**
   * Null text is skipped rather than passed to the base class, and the narrowed return type keeps
   * calls chainable.
   */
  override fun append(text: CharSequence?): SpanBuilder {
    text?.let { super.append(text) }
    return this
  }

  internal fun appendColor(text: CharSequence, color: Int): SpanBuilder {
    // Empty text returns early, so no zero-length span is added.
    if (text.isEmpty()) return this

    val start = length
    append(text)
    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the style, but text
    // appended after it does not.
    setSpan(ForegroundColorSpan(color), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
  }

  internal fun appendSize(text: CharSequence, size: Float): SpanBuilder {
    if (text.isEmpty()) return this

    val start = length
    append(text)
    // AbsoluteSizeSpan gets pixels here, so the sp size is converted first.
    setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(size)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
  }

  internal fun appendColorAndClick(text: CharSequence, color: Int, onClickListener: View.OnClickListener): SpanBuilder {
    if (text.isEmpty()) return this

    val start = length
    append(text)
    setSpan(MyClickSpan(onClickListener, color), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
  }

  /**
   * 字符串带有点击事件，不带下划线
   * @property listener [View.OnClickListener]
   * @property color Int? 如设置了颜色，则按颜色显示
   */
  private class MyClickSpan(private val listener: View.OnClickListener, private val color: Int? = null) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
      // A null color keeps whatever color the paint already has.
      ds.color = color ?: ds.color
      ds.isUnderlineText = false
    }

    /**
     * The tap is passed on to the listener with the view that was clicked.
     */
    override fun onClick(widget: View) {
      listener.onClick(widget)
    }
  }
}
