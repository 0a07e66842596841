/*
 * Builds one string from resource values: two Base64 strings decoded as UTF-8, and a string array
 * joined and passed to SystemUtil.hexToString. The result is the first decoded value, then the
 * array result, then the second decoded value, then a fixed suffix.
 */
package com.dorritro.lms.sdk.utils

import android.content.Context
import android.util.Base64
import com.dorritro.lms.sdk.R

object ResourceKeyLoader {

    fun loadFromResources(context: Context): String {
        val part1 = String(Base64.decode(context.getString(R.string.key_part_1), 0), Charsets.UTF_8)
        val part3 = String(Base64.decode(context.getString(R.string.key_part_2), 0), Charsets.UTF_8)

        val fragments = context.resources.getStringArray(R.array.key_fragments)
        val part2 = SystemUtil.hexToString(fragments.joinToString(""))

        return "$part1$part2$part3" + "KEY_SUFFIX_PLACEHOLDER"
    }
}
