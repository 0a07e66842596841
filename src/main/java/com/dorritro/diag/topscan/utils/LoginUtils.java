/*
 * Opens the login screen of the LMS SDK and checks login state; each launcher catches any
 * exception and only prints its stack trace, so a failed launch is silent to the caller.
 */
package com.dorritro.diag.topscan.utils;

import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.ILoginCallback;

/**
 * 登录工具类
 **/
public class LoginUtils {


    //登录界面
    public static void activityLogin() {
        try {
            LMS.getInstance().activityLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录界面
    public static void activityLogin(boolean login) {
        try {
            LMS.getInstance().activityLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //登录界面
    public static void activityLogin(ILoginCallback iLoginCallback) {
        // The logo and background bitmaps are decoded from the resources of the top activity on
        // every call. Here true fills the flag that the next overload takes as openYouTubeNav.
        try {
            LMS.getInstance().activityLogin(iLoginCallback, null, true, BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(), R.mipmap.lms_login_logo),
                    BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(), R.mipmap.lms_login_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录界面
    public static void activityLogin(ILoginCallback iLoginCallback, boolean openYouTubeNav) {
        try {
            LMS.getInstance().activityLogin(iLoginCallback, null, openYouTubeNav, BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(), R.mipmap.lms_login_logo),
                    BitmapFactory.decodeResource(ActivityUtils.getTopActivity().getResources(), R.mipmap.lms_login_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the SDK's login state at once. When logged out and netShowLogin is true, it also
     * opens the login screen, but still returns false without waiting for the login result.
     */
    public static boolean isLogin(boolean netShowLogin) {
        boolean isLogin = LMS.getInstance().isLogin();
        if (isLogin) {
            return true;
        } else {
            if (netShowLogin) {
                activityLogin();
            }
            return false;
        }
    }

}
