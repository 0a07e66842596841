package com.dorritro.diag.topscan.widget

/**
 * These are banner type codes, and -1 marks an invalid type.
 */
const val FT_TYPE_INVALID = -1
const val FT_TIMER_TYPE   = 1
const val FT_TIMER_APP_TYPE = 2
