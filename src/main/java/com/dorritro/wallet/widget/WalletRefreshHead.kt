package com.dorritro.wallet.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Refresh header the wallet, point, point-mall and invite-record layouts declare; it is the
 * wallet's TdRefreshHeader (whose log tag is "WalletRefreshHeader") under the name those layouts use.
 */
class WalletRefreshHead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TdRefreshHeader(context, attrs, defStyleAttr)
