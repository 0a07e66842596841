// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), which the registry does not serve: asks for runtime
// permissions through the platform. Permissions already held are reported granted at once; otherwise a headless
// fragment asks and reports what was granted and denied (doNotAskAgain when the system will no longer ask).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects names through permission(); request() calls onGranted at once when every one is already
 * held. Otherwise it unwraps context wrappers to find the hosting Activity and adds a headless
 * RequestFragment, which asks for all collected names when resumed, removes itself, then splits
 * the answers between onGranted and onDenied. Without an Activity, only the missing names go to
 * onDenied, with doNotAskAgain false.
 */
public class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) missing.add(name);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(missing, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "xxpermissions").commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks once it is attached and removes itself when the answer comes. */
    public static class RequestFragment extends Fragment {
        List<String> asked;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (asked != null && callback != null && getActivity() != null) {
                requestPermissions(asked.toArray(new String[0]), 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    if (!shouldShowRequestPermissionRationale(names[i])) doNotAskAgain = true;
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            asked = null;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, doNotAskAgain);
        }
    }
}
