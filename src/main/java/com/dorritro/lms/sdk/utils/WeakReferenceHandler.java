/*
 * A Handler that holds its target only through a WeakReference, so pending messages do not keep
 * that object alive. getReferencedObject returns null once the object has been collected.
 */
package com.dorritro.lms.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 弱引用的handler
 */
public class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        mReference = new WeakReference<>(reference);
    }

    public WeakReferenceHandler(Looper looper, T reference) {
        super(looper);
        mReference = new WeakReference<>(reference);
    }

    protected T getReferencedObject() {
        return mReference.get();
    }
}
