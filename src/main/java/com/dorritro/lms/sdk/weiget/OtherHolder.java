/*
 * Base class for supplying five state views for network, server, timeout, data error and empty
 * results, each built once by a subclass and exposed as public fields.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.view.View;

/**
 * <pre>
 *     desc   : OtherView  的 Holder 可自定义ui界面，按钮点击反馈
 * </pre>
 */
public abstract class OtherHolder {

    public View mNetView;
    public View mServerView;
    public View mTimeOutView;
    public View mDataErrorView;
    public View mNoDataView;

    public OtherHolder(Context context) {
        init(context);
    }

    /**
     * Runs from the superclass constructor, so subclass fields are not yet initialized when these
     * overrides run.
     */
    private void init(Context context) {
        mNetView = setNetView(context);
        mServerView = setServerView(context);
        mTimeOutView = setTimeOutView(context);
        mDataErrorView = setDataErrorView(context);
        mNoDataView = setNoDataView(context);
    }

    public abstract View setNetView(Context context);

    public abstract View setServerView(Context context);

    public abstract View setTimeOutView(Context context);

    public abstract View setDataErrorView(Context context);

    public abstract View setNoDataView(Context context);

}
