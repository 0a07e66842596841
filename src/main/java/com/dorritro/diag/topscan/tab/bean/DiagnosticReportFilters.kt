/*
 * Works out the day header for each report in a list, labelling each day as today, yesterday or
 * month-day in a given time zone. Days are compared by their yyyy-MM-dd text in that zone, and the
 * returned headers line up index for index with the input timestamps.
 */
package com.dorritro.diag.topscan.tab.bean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DiagnosticReportFilters {
    /**
     * Shorter form that uses the device clock and zone, and it is also callable from Java.
     */
    @JvmStatic
    fun dateHeaders(
        timestamps: List<Long>,
        today: String,
        yesterday: String
    ): List<String?> =
        dateHeaders(timestamps, today, yesterday, System.currentTimeMillis(), TimeZone.getDefault())

    fun dateHeaders(
        timestamps: List<Long>,
        today: String,
        yesterday: String,
        now: Long,
        zone: TimeZone
    ): List<String?> {
        val keyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = zone }
        val labelFormat = SimpleDateFormat("MM-dd", Locale.US).apply { timeZone = zone }
        val calendar = Calendar.getInstance(zone).apply { timeInMillis = now }
        val todayKey = keyFormat.format(calendar.time)
        // Calendar.add steps back one calendar day in the zone and crosses month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayKey = keyFormat.format(calendar.time)

        // Only the newest entry of each day gets a header; the others stay null.
        val seen = LinkedHashSet<String>()
        // Indices are visited newest first, so today 10:00, today 08:00 and yesterday 22:00 give
        // [today, null, yesterday].
        return MutableList<String?>(timestamps.size) { null }.also { headers ->
            timestamps.indices.sortedByDescending { timestamps[it] }.forEach { index ->
                val date = Date(timestamps[index])
                val key = keyFormat.format(date)
                if (seen.add(key)) {
                    headers[index] = when (key) {
                        todayKey -> today
                        yesterdayKey -> yesterday
                        else -> labelFormat.format(date)
                    }
                }
            }
        }
    }
}
