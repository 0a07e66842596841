package com.dorritro.wallet.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout manager for a list nested in another list: it never scrolls by itself, so the
 * outer list scrolls the rows.
 */
class NoScrollLinearManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
