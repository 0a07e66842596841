/*
 * Provides one shared BuglyBase instance whose three methods have empty bodies, so every call is
 * accepted and ignored.
 */
package com.dorritro.lib.bugly

import android.content.Context

import com.dorritro.lib.bugly.base.BuglyBase

object BuglyApp : BuglyBase {
    override fun init(context: Context, appId: String, isDebug: Boolean) {
    }

    override fun setData(context: Context, key: String, value: String) {
    }

    override fun setTag(context: Context, tag: Int) {
    }
}
