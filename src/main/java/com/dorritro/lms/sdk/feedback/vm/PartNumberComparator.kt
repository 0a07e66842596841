/*
 * Orders part ETag beans by ascending partNumber using compareValues; for example, parts 3, 1, 2
 * sort to 1, 2, 3.
 */
package com.dorritro.lms.sdk.feedback.vm

import com.dorritro.lms.sdk.feedback.bean.PartETagsBean

import kotlin.comparisons.compareValues

/**
 *@des 升序比较器
 */
internal class PartNumberComparator: Comparator<PartETagsBean> {
    override fun compare(o1: PartETagsBean, o2: PartETagsBean): Int {
        return compareValues(o1.partNumber, o2.partNumber)
    }

}
