// Stand-in for the push SDK's long-lived service (cn.jpush.android.service.JCommonService); the SDK is not served
// for this build (push service: plain stand-in). It keeps no connection: there is no push server.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
