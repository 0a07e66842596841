/*
 * Data class holding one ObdReviewBean, its only property for equality and copying.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean

data class InspectReportConclusion(val obdBean: ObdReviewBean)
