// Stand-in for the push SDK's command result model (cn.jpush.android.api.CmdMessage); the SDK is not served for
// this build (push service: plain stand-in).
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
