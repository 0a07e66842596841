/*
 * Formats an epoch-millisecond Long as date plus hours and minutes.
 */
package com.dorritro.ai.assistant.extension

import java.text.SimpleDateFormat
import java.util.Locale

fun Long.formatData(): String {
  return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(this)
}
