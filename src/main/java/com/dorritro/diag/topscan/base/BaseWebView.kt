/*
 * A WebView that fills its background with the f8f8f8 colour resource whichever overloaded
 * constructor builds it.
 */
package com.dorritro.diag.topscan.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.dorritro.diag.topscan.R

class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Runs after the WebView superclass constructor, so the view exists when the colour is set.
     */
    init {
        initView()
    }
    private fun initView(){
        setBackgroundColor(this.resources.getColor(R.color.color_f8f8f8))
    }
}
