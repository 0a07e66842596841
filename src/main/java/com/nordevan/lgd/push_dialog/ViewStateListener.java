/*
 * Callbacks held by PushDialogUtil that PushManager calls per floating view: initImmersionBar and
 * onResume on attach, onPause on detach.
 */
package com.nordevan.lgd.push_dialog;

import android.app.Activity;
import android.view.View;

/**
 * Activity 和 View 的状态监听
 */
public interface ViewStateListener {
    void initImmersionBar(Activity activity, View view);

    void onResume(View view);

    void onPause(View view);

    void moveLeft();

    void moveRight();

    void hideViewAnimation();
}
