package com.dorritro.commons.util;

import android.content.Context;

import com.dorritro.lms.sdk.utils.UMEventUtils;

/**
 * 统计事件上报
 */
public class UMUtils {

    public static void onEvent(Context context, String eventId) {
        UMEventUtils.INSTANCE.onEvent(context, eventId);
    }
}
