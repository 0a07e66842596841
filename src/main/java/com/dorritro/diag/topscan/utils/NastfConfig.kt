/*
 * Stores a per-account Boolean status flag and a VSP id string in PreUtil preferences through
 * static getters and setters. Each key is the current LMS dorritroId followed by a fixed suffix,
 * so if the dorritroId changes between a write and a read, the read returns its default.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.commons.util.PreUtil
import com.dorritro.lms.sdk.LMS

object NastfConfig {

    const val STATUS = "NASTF_STATUS"
    const val VSPID = "NASTF_VSPID"

    @JvmStatic
    fun updateStatus(newValue: Boolean) {
        // Keys are prefixed with the current dorritroId, so each account keeps its own status and
        // VSP id.
        PreUtil.getInstance(Utils.getApp()).put("${LMS.getInstance().dorritroId}${STATUS}", newValue)
    }

    @JvmStatic
    fun getStatus(): Boolean {
        // Returns false when nothing has been stored under the current account's key.
        return PreUtil.getInstance(Utils.getApp()).get("${LMS.getInstance().dorritroId}${STATUS}", false)
    }

    @JvmStatic
    fun updateVspId(newValue: String) {
        PreUtil.getInstance(Utils.getApp()).put("${LMS.getInstance().dorritroId}${VSPID}", newValue)
    }

    @JvmStatic
    fun getVspId(): String {
        // The elvis operator turns a null result from PreUtil into an empty string, so callers
        // never receive null.
        return PreUtil.getInstance(Utils.getApp()).get("${LMS.getInstance().dorritroId}${VSPID}", "") ?: ""
    }

}
