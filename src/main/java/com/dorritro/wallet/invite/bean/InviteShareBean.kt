/*
 * An immutable holder for one share url, which may be null and defaults to empty.
 */
package com.dorritro.wallet.invite.bean

data class InviteShareBean(val url: String? = "")
