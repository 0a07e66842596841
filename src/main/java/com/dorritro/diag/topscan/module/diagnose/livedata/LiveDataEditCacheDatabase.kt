/*
 * A storage contract for edit cache rows: query by app type, an optional cache type and keys, then
 * save and delete.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import com.dorritro.diag.topscan.bean.LiveDataEditDbBean

interface LiveDataEditCacheDatabase {
    fun query(
        appType: Int,
        cacheType: Int?,
        cacheKeys: List<String>
    ): List<LiveDataEditDbBean>

    fun save(cache: LiveDataEditDbBean)

    fun delete(cache: LiveDataEditDbBean)
}
