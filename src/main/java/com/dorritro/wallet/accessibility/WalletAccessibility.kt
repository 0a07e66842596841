/*
 * Sets screen-reader descriptions on views and marks each view as important or not for
 * accessibility. Every helper accepts a nullable view and does nothing when it is null, and no
 * state is kept between calls.
 */
package com.dorritro.wallet.accessibility

import android.view.View
import androidx.annotation.StringRes
import com.dorritro.ttwallet.R

/**
 * Accessibility helpers for Wallet icons and RecyclerView scrolling.
 */
object WalletAccessibility {

    /**
     * A null description clears the text but still leaves the view marked as important.
     */
    @JvmStatic
    fun setDescription(view: View?, description: CharSequence?) {
        view?.apply {
            contentDescription = description
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    @JvmStatic
    fun setDescription(view: View?, @StringRes stringResId: Int) {
        view?.apply {
            contentDescription = context.getString(stringResId)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * NO makes accessibility services skip the view entirely.
     */
    @JvmStatic
    fun setDecorative(view: View?) {
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    @JvmStatic
    fun setRecyclerScrollable(view: View?, screenLabel: String) {
        view?.apply {
            // The description is the formatted string resource, with screenLabel as its only
            // argument.
            contentDescription = context.getString(R.string.wallet_accessibility_scrollable, screenLabel)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    @JvmStatic
    fun setListItemRow(
        itemView: View?,
        listLabel: String,
        positionOneBased: Int,
        totalCount: Int,
        detail: String
    ) {
        itemView?.apply {
            val pos = context.getString(
                R.string.wallet_accessibility_item_n_of_m,
                positionOneBased,
                totalCount
            )
            // Joins the label, the formatted position text and the detail with commas. For
            // example, list Cards at position 2 of 5 reads as Cards, then the position text, then
            // the detail. Position and total are passed through unchecked.
            contentDescription = "$listLabel, $pos, $detail"
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
