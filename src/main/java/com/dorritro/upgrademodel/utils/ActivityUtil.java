package com.dorritro.upgrademodel.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the upgrade module's open screens. The module's BaseActivity pushes itself in onCreate
 * and removes itself in onDestroy; finishAllActivity therefore closes the upgrade screens only,
 * not the host app's, which keeps its own stack in com.dorritro.diag.topscan.utils.ActivityUtil.
 */
public class ActivityUtil {

    private static volatile ActivityUtil instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityUtil.class) {
                if (instance == null) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The newest open screen of the given class, or null when none is open.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Whether the screen that opened the newest one runs full screen, so the newest one can
     * follow it. The newest screen is skipped because it has pushed itself before asking.
     */
    public boolean isFull() {
        if (activityStack.size() < 2) {
            return false;
        }
        Window window = activityStack.get(activityStack.size() - 2).getWindow();
        return window != null
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
