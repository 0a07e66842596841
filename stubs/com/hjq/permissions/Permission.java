// Stand-in for XXPermissions' Permission (com.hjq.permissions.Permission), which the registry does not serve: the
// permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
