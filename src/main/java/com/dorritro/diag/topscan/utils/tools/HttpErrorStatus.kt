package com.dorritro.diag.topscan.utils.tools

import com.dorritro.diag.topscan.widget.ErrorView

/**
 * Which error panel an HTTP failure code shows. The codes are those the app's HTTP layer hands to
 * its callbacks: 100001 for a socket timeout, -1 for no network, an HTTP status otherwise.
 */
object HttpErrorStatus {

    @JvmStatic
    fun getStatus(default: ErrorView.Status, errorCode: String?): ErrorView.Status {
        val code = errorCode?.trim()?.toIntOrNull() ?: return default
        return when {
            code == 100001 -> ErrorView.Status.TIMEOUT
            code == -1 -> ErrorView.Status.NETWORK
            code in 500..599 -> ErrorView.Status.SERVER
            else -> default
        }
    }
}
