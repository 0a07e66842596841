/*
 * Holds one process-wide delete-user listener; setting another replaces it, and deleteUserCallback
 * forwards to whichever is set or drops the message.
 */
package com.dorritro.lms.sdk.utils;

import com.dorritro.lms.sdk.listener.IDelUserCallback;

/**
 * Delete user status callback management
 *
 */
public class DeleteUserManager {
    private static IDelUserCallback mIDelUserCallback;

    public static IDelUserCallback getDelUserListener() {
        return mIDelUserCallback;
    }

    public static void setDelUserListener(IDelUserCallback mListener) {
        DeleteUserManager.mIDelUserCallback = mListener;
    }

    public static void deleteUserCallback(String message) {
        // Read once into a local so the null check and the call see the same listener.
        IDelUserCallback callback = mIDelUserCallback;
        if (callback != null) {
            callback.callback(message);
        }
    }
}
