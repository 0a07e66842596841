package com.dorritro.diag.topscan.module.diagnose.hidden.view

import android.content.Context
import android.util.AttributeSet
import com.dorritro.diag.topscan.widget.ErrorView

/**
 * The error panel of the hidden-function introduction: an ErrorView (image, message and retry by
 * status) placed inside HiddenXmlView's layout.
 */
class HiddenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ErrorView(context, attrs, defStyleAttr)
