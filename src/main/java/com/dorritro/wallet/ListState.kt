/*
 * Six constants: a loading state, a success state and four other outcomes.
 */
package com.dorritro.wallet

enum class ListState {
    LOADING, TIME_OUT, DATA_ERROR, NET_WORK, SERVICE_ERROR, SUCCESS
}
