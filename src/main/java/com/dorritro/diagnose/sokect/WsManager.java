/*
 * Keeps one OkHttp WebSocket to a fixed URL and passes its events to a single WsStatusListener.
 * Both startConnect and the reconnect runnable go through buildConnect, which starts an
 * asynchronous connect. The result comes back through mWebSocketListener on OkHttp's threads,
 * while scheduled reconnects run on the main looper through wsMainHandler. mCurrentStatus is the
 * state these threads share, and it decides both whether a connect may start and whether a send is
 * attempted. A failure, an exception while building the request, or a refused send leads to
 * tryReconnect, which does nothing after stopConnect or when reconnecting is off.
 */
package com.dorritro.diagnose.sokect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorritro.bluetooth.commons.util.LLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One OkHttp WebSocket to wsUrl. Status: 1 open, 0 connecting, -1 closed. With needReconnect, a
 * failure reconnects after a growing delay until stopConnect.
 */
public class WsManager implements IWsManager {
    private static final String TAG = "socket_log";
    public static final int WS_CONNECTED = 1;
    public static final int WS_CONNECTING = 0;
    public static final int WS_DISCONNECTED = -1;
    /**
     * Step added to the reconnect delay for each attempt made since the last successful open.
     */
    private static final long RECONNECT_INTERVAL = 10 * 1000;
    /**
     * Upper bound on the reconnect delay, reached from the thirteenth attempt on.
     */
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private final String wsUrl;
    private final boolean isNeedReconnect;
    /**
     * Posts the reconnect runnable on the main thread, so reconnects never run on an OkHttp
     * callback thread.
     */
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mOkHttpClient;
    private WebSocket mWebSocket;
    private WsStatusListener wsStatusListener;
    /**
     * Starts as disconnected so that the first buildConnect is not skipped.
     */
    private int mCurrentStatus = WS_DISCONNECTED;
    private boolean isManualClose = false;
    /**
     * Attempts made since the last open; it sets the next delay and is reset by onOpen and
     * stopConnect.
     */
    private int reconnectCount = 0;

    /**
     * Status is set back to disconnected before buildConnect, because tryReconnect left it at
     * connecting and buildConnect would otherwise return at once.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            setCurrentStatus(WS_DISCONNECTED);
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    /**
     * OkHttp calls these methods on its own threads, not on the main thread.
     */
    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            mWebSocket = webSocket;
            setCurrentStatus(WS_CONNECTED);
            // A successful open resets the backoff, so the next failure reconnects at once.
            reconnectCount = 0;
            if (wsStatusListener != null) {
                wsStatusListener.onOpen(response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (wsStatusListener != null) {
                wsStatusListener.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (wsStatusListener != null) {
                wsStatusListener.onMessage(bytes);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (wsStatusListener != null) {
                wsStatusListener.onClosing(code, reason);
            }
        }

        // A normal close only reports the close; unlike onFailure it does not schedule a
        // reconnect.
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            setCurrentStatus(WS_DISCONNECTED);
            if (wsStatusListener != null) {
                wsStatusListener.onClosed(code, reason);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            setCurrentStatus(WS_DISCONNECTED);
            if (wsStatusListener != null) {
                wsStatusListener.onFailure(t, response);
            }
            // Reconnects only if needReconnect was set and stopConnect has not been called since
            // the last startConnect.
            tryReconnect();
        }
    };

    /**
     * A null client from the Builder is allowed; buildConnect creates a default one on first use.
     */
    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == WS_CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        // Clears the flag left by stopConnect, so that later failures may reconnect again.
        isManualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        isManualClose = true;
        // Drops any reconnect still waiting, so none fires after the stop.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (mWebSocket != null) {
            // OkHttp returns false when it did not start a graceful shutdown, for example when the
            // socket is already closing; the listener then gets a closed event with code 1001 here
            // instead.
            boolean closed = mWebSocket.close(1000, "normal close");
            if (!closed && wsStatusListener != null) {
                wsStatusListener.onClosed(1001, "abnormal close");
            }
        }
        setCurrentStatus(WS_DISCONNECTED);
    }

    /**
     * Returns at once while connected or connecting, so repeated calls cannot open a second
     * socket.
     */
    private synchronized void buildConnect() {
        if (getCurrentStatus() == WS_CONNECTED || getCurrentStatus() == WS_CONNECTING) {
            return;
        }
        setCurrentStatus(WS_CONNECTING);
        // Created lazily, and it reuses OkHttp's retryOnConnectionFailure.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        }
        try {
            Request request = new Request.Builder().url(wsUrl).build();
            // Cancels every call queued or running on this client's dispatcher, including an
            // earlier socket's connect, before the new one starts.
            mOkHttpClient.dispatcher().cancelAll();
            mWebSocket = mOkHttpClient.newWebSocket(request, mWebSocketListener);
        } catch (Exception e) {
            LLog.e(TAG, "WsManager--连接失败: " + e.getMessage());
            setCurrentStatus(WS_DISCONNECTED);
            tryReconnect();
        }
    }

    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        // Marks the socket as connecting, so that no other buildConnect starts while a reconnect
        // is pending.
        setCurrentStatus(WS_CONNECTING);
        // Delay is count × 10 s, capped at 120 s: count 0 gives 0 ms, 1 gives 10 s, 3 gives 30 s,
        // and 12 or more gives 120 s.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        reconnectCount++;
        wsMainHandler.removeCallbacks(reconnectRunnable);
        // buildConnect skips a connecting socket, so the status is cleared just before it runs
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }

    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    private boolean send(Object msg) {
        boolean isSend = false;
        // Only tries when the status is connected; otherwise it returns false without scheduling a
        // reconnect.
        if (mWebSocket != null && getCurrentStatus() == WS_CONNECTED) {
            if (msg instanceof String) {
                isSend = mWebSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = mWebSocket.send((ByteString) msg);
            }
            // WebSocket.send returns false when OkHttp refuses the message, and that is treated as
            // a broken connection.
            if (!isSend) {
                tryReconnect();
            }
        }
        return isSend;
    }

    public static final class Builder {
        private final Context mContext;
        private String wsUrl;
        /**
         * Reconnecting is on unless the caller turns it off.
         */
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context val) {
            mContext = val;
        }

        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
