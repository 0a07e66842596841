/*
 * Abstract callback base with empty default bodies, so a subclass overrides only the events it
 * needs; text and binary messages arrive through separate onMessage overloads.
 */
package com.dorritro.diagnose.sokect;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsStatusListener {
    public void onOpen(Response response){}
    public void onMessage(String text){}
    public void onMessage(ByteString bytes){}
    public void onReconnect(){}
    public void onClosing(int code, String reason){}
    public void onClosed(int code, String reason){}
    public void onFailure(Throwable t, Response response){}
}
