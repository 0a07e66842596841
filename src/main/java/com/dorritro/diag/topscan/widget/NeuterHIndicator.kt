package com.dorritro.diag.topscan.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The scroll indicator of the white-label home screen (neuter_fragment_home); it is the
 * HIndicator under the name that layout uses.
 */
class NeuterHIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HIndicator(context, attrs, defStyleAttr)
