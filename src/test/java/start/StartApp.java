package start;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BaseBundle;
import android.os.Environment;

import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dorritro.dc.lib.utils.DCSPUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import server.StubServer;

/**
 * The app's own Application, started the way the start and the tests need it: the server
 * stand-in runs first on 127.0.0.1 and the app's stored server settings (the base URL, the usage
 * upload's dc_server_url) point at it; as on a phone, the manifest's startup provider has set up
 * WorkManager before the app starts, the network is connected and the phone's storage has room.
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
        try {
            WorkManager.getInstance(this);
        } catch (IllegalStateException notStarted) {
            // Robolectric runs no manifest provider (androidx.startup's would run this initializer)
            new WorkManagerInitializer().create(this);
        }
        Utils.init(this); // utilcode's own manifest provider does this on a phone
        // a Bundle that the screens log (GsonUtils.toJson) holds its class loader: on a phone the
        // boot one, whose fields Gson reads; here Robolectric's, which Gson can't write on any JVM
        // (no --add-opens helps), so a Bundle is written as its keys and values
        GsonUtils.setGsonDelegate(new GsonBuilder().serializeNulls().disableHtmlEscaping()
                .registerTypeHierarchyAdapter(BaseBundle.class, (JsonSerializer<BaseBundle>) (b, type, context) -> {
                    JsonObject o = new JsonObject();
                    for (String key : b.keySet()) {
                        o.addProperty(key, String.valueOf(b.get(key)));
                    }
                    return o;
                }).create());
        try {
            // a new process starts with ButterKnife's click debounce open; in one JVM a test that
            // ends before the debounce's re-enable ran would leave every later tap ignored
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // 4 GB free of the phone's 32 GB (4 KB blocks) on its one storage: the data partition, the
        // app's files in it and the shared storage emulated on it (Robolectric's StatFs says 0 free)
        for (java.io.File volume : new java.io.File[]{Environment.getDataDirectory(), getDataDir(),
                Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(volume, 1 << 23, 1 << 20, 1 << 20);
        }
        super.onCreate();
        String base = server.baseUrl(); // read when an upload runs; MMKV opens in the app's onCreate
        DCSPUtils.write(DCSPUtils.DC_SERVER_URL, base.substring(0, base.length() - 1));
    }
}
