// Stand-in for the push SDK's data-collection consent switch (cn.jiguang.api.utils.JCollectionAuth); the SDK is not
// served for this build (push service: plain stand-in). Nothing is collected either way.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
