/*
 * Abstract base whose subclasses implement onMessage to handle a message string.
 */
package com.dorritro.lms.sdk.utils;

public abstract class LogUtils {

    protected abstract void onMessage(String formatter);

}
