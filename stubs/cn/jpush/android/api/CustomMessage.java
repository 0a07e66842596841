// Stand-in for the push SDK's custom (in-app) message model (cn.jpush.android.api.CustomMessage); the SDK is not
// served for this build (push service: plain stand-in).
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
