package start;

import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.SPUtils;

import server.StubServer;

/**
 * The app's own Application, started the way the start and the tests need it: the server
 * stand-in runs first on 127.0.0.1 and the app's stored base-URL setting points at it.
 */
public class StartApp extends ArtiApp {
    public static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = new StubServer().start();
            }
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
        SPUtils.getInstance(this).put(UrlConstant.KEY_BASE_URL, server.baseUrl());
        super.onCreate();
    }
}
