package com.dorritro.commons.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Process-wide handler. Once init runs, uncaught exceptions on every thread come here.
 */
public class ExceptionHelper implements Thread.UncaughtExceptionHandler {

    private volatile static ExceptionHelper INSTANCE;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private ExceptionHelper() {
    }

    public static ExceptionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (ExceptionHelper.class) {
                if (INSTANCE == null) {
                    synchronized (ExceptionHelper.class) {
                        INSTANCE = new ExceptionHelper();
                    }
                }
            }
        }
        return INSTANCE;
    }

    public void init() {
        // The previous handler is kept and runs after this one. init should run once, because a
        // second call would store this instance itself as the previous handler, which would then
        // call itself without end.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        LLog.w("handleException", "开始-----捕捉异常信息--版本:" + getVersionName(Dorritro.getApp()));
        // handleException returns false only for a null throwable. Either way the previous handler
        // runs after it, so the exception still ends the app as it would without this handler.
        if (handleException(e)){
            LLog.w("handleException", "结束-----捕捉异常信息");
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 获得App版本号  比如：1.2
     *
     * @param context 上下文
     * @return Result 成功：App版本号
     * context 为空："context is null"
     * 失败："error"
     */

    private String getVersionName(Context context) {
        try {
            if (context == null) {
                return "context is null";
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Returns true once the throwable is logged, and false only when it is null.
     */
    public static boolean handleException(Throwable throwable) {
        if (throwable == null){
            LLog.w("bcf","Exception Throwable 异常为空");
            return false;
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        LLog.log(Log.ERROR,"Exception","result", throwable);
        return true;
    }

}
