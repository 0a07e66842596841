// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge.CallBackFunction): the answer to a call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
