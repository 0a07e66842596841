/*
 * Declares init, setData and setTag, each taking a Context, for implementations like BuglyApp.
 */
package com.dorritro.lib.bugly.base

import android.content.Context

interface BuglyBase {

    fun init(context: Context, appId: String, isDebug: Boolean)

    fun setData(context: Context, key: String, value:String)

    fun setTag(context: Context, tag: Int)
}
