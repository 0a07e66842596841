// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge.BridgeHandler), which the registry does not
// serve: native code that answers a page's call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
