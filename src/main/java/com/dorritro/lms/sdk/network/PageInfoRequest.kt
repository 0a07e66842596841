/*
 * Request body for one page of results, with sort field, sort type and a snOrNameEn filter.
 */
package com.dorritro.lms.sdk.network

data class PageInfoRequest(
    var current: Int,
    var size: Int,
    var sortField: String,
    var sortType: String,
    var snOrNameEn: String
)
