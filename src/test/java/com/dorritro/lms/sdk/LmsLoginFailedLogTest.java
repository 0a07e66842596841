package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import server.AccountEndpoints;
import server.StubServer;
import start.Screens;

/**
 * A password login the server's gateway fails (an HTTP 502 page in place of the account
 * service's answer): the SDK hands the failure to the app's feedback listener, which zips the
 * app's log and uploads it with the account (uploadingV2); the server stand-in keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsLoginFailedLogTest {
    private static final String EMAIL = "gateway@example.com";

    @After
    public void tearDown() {
        AccountEndpoints.register(start.StartApp.server); // the login answered again
    }

    @Test
    public void aLoginTheGatewayFailsUploadsTheAppLogWithTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        start.StartApp.server.on("api/v1/user/platUserPro/login", r -> new StubServer.Response(502, "text/html",
                "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8)));
        screens.tap("tv_agree").tap("tv_login").tap("tv_pwlogin").type("et_email", EMAIL).type("et_pass", "Secret123");
        agreePolicy(screens).tap("btn_login");

        JSONObject[] kept = new JSONObject[1];
        screens.until(() -> (kept[0] = AccountEndpoints.loginFailedLogs().stream()
                .filter(f -> f.getString("fileName").contains("-" + EMAIL + "-login-failed-Log.zip"))
                .findFirst().orElse(null)) != null);
        JSONObject log = kept[0];
        assertNotNull("no login-failure log kept", log);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) log.get("bytes")))) {
            assertTrue("the log's zip is empty", zip.getNextEntry() != null);
        }
    }
}
