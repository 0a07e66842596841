/*
 * On every activity resume from API level 35 onward, except for ChatActivity, turns off decor
 * fitting so the window draws edge to edge. It then pads the content so it clears the system bars.
 * UCropActivity gets top padding on the first child of its content body. All other activities get
 * bottom padding on the content root. The other lifecycle callbacks do nothing.
 */
package com.dorritro.diag.topscan.callback

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.yalantis.ucrop.UCropActivity
import com.zoho.livechat.android.ui.activities.ChatActivity

class PageAdaptLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (activity !is ChatActivity && activity.window != null && Build.VERSION.SDK_INT >= 35) {
            val window = activity.window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val rootView = window.decorView.findViewById<View>(android.R.id.content)
            val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content)
            val bodyView = contentRoot.getChildAt(0) as? ViewGroup
            // Each resume replaces the listener, and setPadding overwrites the old padding rather
            // than adding to it, so padding never builds up.
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                if (activity is UCropActivity) {
                    bodyView
                        ?.getChildAt(0)
                        ?.setPadding(0, systemBars.top, 0, 0)
                } else {
                    view.setPadding(0, 0, 0, systemBars.bottom)
                }
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
            // Dispatches insets now so the padding applies at once, not only after the next
            // system-bar change.
            rootView.requestApplyInsets()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
