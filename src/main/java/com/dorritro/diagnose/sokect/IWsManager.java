/*
 * Contract for an OkHttp WebSocket manager: start, stop, get and set an int status, and send text
 * or ByteString, each send returning a boolean.
 */
package com.dorritro.diagnose.sokect;

import okhttp3.WebSocket;

import okio.ByteString;

public interface IWsManager {
    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

    WebSocket getWebSocket();
}
