/*
 * Robolectric tests that drive AiAssistantActivity through whole user flows against StartApp's
 * stub server. They cover guide and typed questions, liking and copying answers, the recharge
 * prompt at zero quota, history after reopening, a repair XML document in a WebView with its
 * JavaScript bridge, a retried download, an offline retry, pausing, and a failed translation. Each
 * test signs in its own user and sets the proxy or server state it needs. Asynchronous steps are
 * gated by waitFor, and the static helpers walk the view tree.
 */
package com.dorritro.ai.assistant;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.ai.assistant.bean.FaultCodeData;
import com.dorritro.ai.assistant.constant.XmlType;
import com.dorritro.ai.assistant.dialog.CarInfoDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.lms.sdk.LMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ExtrasEndpoints;
import start.StartApp;

/**
 * Runs with StartApp as the application; the tests register handlers on its static server and read
 * the requests it received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class AiAssistantJobTest {

    /**
     * Clears the sign-in after each test so the next test starts from its own SignedIn.user call.
     */
    @org.junit.After
    public void signOut() {
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first, in child order, it collects the text of every shown TextView with non-empty
     * text; the tests search its toString() and print it in failure messages.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The car's details open by themselves over the chat once its basic info is in: the user closes them (back). */
    private static void closeCarInfo() throws Exception {
        // Waits until the latest dialog is a CarInfoDialog that is showing, then closes it with
        // back as a user would, before the test taps views in the chat.
        assertTrue("no car details", waitFor(() -> ShadowDialog.getLatestDialog() instanceof CarInfoDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().onBackPressed();
    }

    @Test
    public void troubleCodeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime in the address gives each run its own user, so quotas and history kept per
        // user start fresh.
        SignedIn.user(app, "ai" + System.nanoTime() + "@example.com");
        List<String> recharges = new ArrayList<>();
        // Returns the context unchanged, does nothing for the XML request, and records each
        // recharge request so the final count can be checked.
        AiAssistant.setProxy(new AiProxy() {
            @Override public Context getNewLocalContext(Context c) { return c; }
            @Override public void startRecharge(Context c) { recharges.add("recharge"); }
            @Override public void startXML(String url, FaultCodeData d, XmlType t) { }
        });
        // Code, description and car brand, year and model travel to the activity in the
        // FAULT_CODE_DATA extra.
        FaultCodeData data = new FaultCodeData("P0301", "Cylinder 1 misfire detected");
        data.setCarBrandDetailName("Toyota");
        data.setCarYear("2015");
        data.setCarModelDetailName("Corolla");
        Intent intent = new Intent(app, AiAssistantActivity.class).putExtra("FAULT_CODE_DATA", data);
        ActivityController<AiAssistantActivity> controller = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        AiAssistantActivity a = controller.get();
        View root = a.getWindow().getDecorView();
        // The failure message lists every text on screen at the time of the check.
        assertTrue("no guide questions: " + texts(root, new ArrayList<>()),
                waitFor(() -> byText(root, "What are the common causes of P0301?") != null));
        closeCarInfo();

        start.Screens.press(byText(root, "What are the common causes of P0301?"));
        assertTrue("no answer to the guide question: " + texts(root, new ArrayList<>()),
                waitFor(() -> texts(root, new ArrayList<>()).toString().contains("Common causes:")));

        EditText input = root.findViewById(R.id.et_input);
        // The input is disabled while an answer is arriving; the test waits for it before every
        // next step.
        assertTrue("the input stays locked after the answer", waitFor(input::isEnabled));
        // the microphone allowed, the input's switch turns it to voice and back to text
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        start.Screens.press(root.findViewById(R.id.iv_input_type));
        assertTrue("no voice input", root.findViewById(R.id.voice_view).isShown() && !input.isShown());
        start.Screens.press(root.findViewById(R.id.iv_input_type));
        assertTrue("no text input", input.isShown());
        // a question of blanks only cannot be sent: the send button stays hidden
        input.setText(" \n ");
        assertFalse(root.findViewById(R.id.iv_send).isShown());
        input.setText("How do I fix it?");
        // A non-zero width shows the button has been laid out after the text change; the result is
        // not checked, and the press follows either way.
        waitFor(() -> root.findViewById(R.id.iv_send).getWidth() > 0); // the send button shows once the text is typed
        start.Screens.press(root.findViewById(R.id.iv_send));
        assertTrue("no answer to the typed question: " + texts(root, new ArrayList<>()),
                waitFor(() -> texts(root, new ArrayList<>()).toString().contains("Repair steps:")));

        // like and copy the answer on screen, once it is written out
        assertTrue(waitFor(input::isEnabled));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The last adapter position is the newest answer; findViewByPosition returns null if that
        // item is not laid out.
        View answer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        start.Screens.press(answer.findViewById(R.id.iv_good));
        // The stub server records each like request; the newest must carry likeType "1".
        assertTrue("the like did not reach the server", waitFor(() -> !ExtrasEndpoints.LIKES.isEmpty()
                && "1".equals(ExtrasEndpoints.LIKES.get(ExtrasEndpoints.LIKES.size() - 1).getString("likeType"))));
        start.Screens.press(answer.findViewById(R.id.ivCopy));
        // Runs the main-thread work queued by the copy tap before the clipboard is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Swap the ignition coil"));

        // no questions left: the recharge prompt, whose button asks the host to sell more
        assertTrue(waitFor(input::isEnabled));
        // Sets this user's remaining question quota to zero on the stub server, so the next
        // question should bring up the recharge prompt.
        ExtrasEndpoints.QUOTA.put(LMS.getInstance().getDorritroId(), 0);
        input.setText("Is it safe to drive?");
        waitFor(() -> root.findViewById(R.id.iv_send).getWidth() > 0);
        start.Screens.press(root.findViewById(R.id.iv_send));
        assertTrue("no recharge prompt", waitFor(() -> root.findViewById(R.id.tvRecharge) != null
                && root.findViewById(R.id.tvRecharge).isShown()));
        start.Screens.press(root.findViewById(R.id.tvRecharge));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The proxy's startRecharge must have been called exactly once, by the tvRecharge tap.
        assertEquals(1, recharges.size());

        // the conversation is there when the screen opens again
        controller.pause().stop().destroy();
        // Built with the same intent, so the same fault code opens again and its saved
        // conversation should be offered as a history entry.
        ActivityController<AiAssistantActivity> reopened = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        AiAssistantActivity again = reopened.get();
        View root2 = again.findViewById(R.id.recycler_view);
        assertTrue("no history entry", waitFor(() -> root2.findViewById(R.id.tv_history) != null
                && root2.findViewById(R.id.tv_history).isShown()));
        closeCarInfo();
        start.Screens.press(root2.findViewById(R.id.tv_history));
        // Loading the history puts the earlier typed question back into the activity's item list.
        assertTrue("history not loaded", waitFor(() -> again.getAiItemList$topscan().stream()
                .anyMatch(item -> "How do I fix it?".equals(item.getAskText$topscan()))));
        assertTrue("the last answer is not on screen: " + texts(root2, new ArrayList<>()),
                waitFor(() -> texts(root2, new ArrayList<>()).toString().contains("Repair steps:")));
        reopened.pause().stop().destroy();
        // answers still on their way are taken while this test's main looper runs
        long end = System.currentTimeMillis() + 1500;
        // Keeps calling waitFor until 1.5 s of clock time have passed; the condition only turns
        // true at the end.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void repairDocumentInWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "xml" + System.nanoTime() + "@example.com");
        // No recharge or XML handling is needed here; the document is shown inside the chat.
        AiAssistant.setProxy(new AiProxy() {
            @Override public Context getNewLocalContext(Context c) { return c; }
            @Override public void startRecharge(Context c) { }
            @Override public void startXML(String url, FaultCodeData d, XmlType t) { }
        });
        Intent intent = new Intent(app, AiAssistantActivity.class)
                .putExtra("FAULT_CODE_DATA", new FaultCodeData("P0171", "System too lean (bank 1)"));
        ActivityController<AiAssistantActivity> controller = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        // The quick-suggestion text is a string resource, so it is read from the app instead of
        // being written out.
        String quick = app.getString(R.string.ai_quick_suggestion);
        assertTrue("no repair document offered: " + texts(root, new ArrayList<>()), waitFor(() -> byText(root, quick) != null));
        closeCarInfo();
        start.Screens.press(byText(root, quick));
        // The stub server logs each request as method plus path; the document for P0171 must have
        // been requested.
        assertTrue("the document was not fetched: " + StartApp.server.requests(),
                waitFor(() -> StartApp.server.requests().contains("GET ai/xml/P0171.xml")));
        // A one-element array lets the lambda store the WebView it finds for the checks after it.
        WebView[] web = new WebView[1];
        assertTrue("no web view with the app's bridge", waitFor(() -> (web[0] = webView(root.findViewById(R.id.recycler_view))) != null
                && shadowOf(web[0]).getJavascriptInterface("xml_native_bridge") != null));
        // The page is loaded from the stub server's base URL, so the bridge checks run against
        // that page.
        assertEquals(StartApp.server.baseUrl() + "app/xml/index.html", shadowOf(web[0]).getLastLoadedUrl());
        // the page (the stand-in's, which Robolectric does not run) says it is ready through the app's bridge
        Object bridge = shadowOf(web[0]).getJavascriptInterface("xml_native_bridge");
        // The bridge comes back from the shadow as a plain Object, so callHandler is called by
        // reflection with the JSON message a page would send.
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge, "{\"cmd\":\"bridgeReady\",\"code\":0,\"data\":{}}");
        // After bridgeReady the app evaluates JavaScript calling getNeedUpdateResource, which
        // carries the document's XML.
        assertTrue("the XML was not handed to the page", waitFor(() -> String.valueOf(shadowOf(web[0]).getLastEvaluatedJavascript())
                .contains("getNeedUpdateResource")));
        assertTrue(shadowOf(web[0]).getLastEvaluatedJavascript().contains("<step>Check for vacuum leaks and test fuel pressure.</step>"));

        // a tap on the document's picture: the page asks the app to preview it; it opens and is saved to the gallery
        String picture = StartApp.server.baseUrl() + "ai/img/P0171.png";
        // The picture URL inside the document points at the stub server.
        assertTrue(shadowOf(web[0]).getLastEvaluatedJavascript().contains("<picture>" + picture + "</picture>"));
        // The page's preview request lists all picture URLs and gives the current index as the
        // string "0".
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge, "{\"cmd\":\"handleImagePreviewState\",\"code\":0,"
                + "\"data\":{\"allImageUrls\":[\"" + picture + "\"],\"currentIndex\":\"0\"}}");
        // Robolectric only records started activities, so the preview intent is read back here and
        // the activity is built from it by hand.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(AiImageListActivity.class.getName(), preview.getComponent().getClassName());
        // Registers the test's Gallery provider under the MediaStore authority, so the save writes
        // its rows and bytes into Gallery.ROWS and Gallery.FILES.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ActivityController<AiImageListActivity> images = Robolectric.buildActivity(AiImageListActivity.class, preview).setup();
        start.Screens.press(images.get().findViewById(R.id.btnSave));
        // IS_PENDING back at 0 means the save finished writing and published the row.
        assertTrue("the picture was not saved: " + Gallery.ROWS, waitFor(() -> !Gallery.ROWS.isEmpty()
                && Integer.valueOf(0).equals(Gallery.ROWS.get(0).getAsInteger(MediaStore.Images.Media.IS_PENDING))));
        assertEquals("Pictures/AIImages", Gallery.ROWS.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The saved bytes must decode as an image of the expected width, 160 px.
        byte[] jpeg = Gallery.FILES.get(0).toByteArray();
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(160, saved.getWidth());
        images.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** The repair document does not come the first time (the server is busy); a tap on the failed answer fetches it again. */
    @Test
    public void repairDocumentAfterAFailedDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "xmlagain" + System.nanoTime() + "@example.com");
        // A one-element array so the server handler lambda can count fetches.
        int[] fetches = {0};
        // The first fetch answers 503 with an empty body; every later fetch answers 200 with a
        // short P0199 document.
        StartApp.server.on("ai/xml/P0199.xml", r -> ++fetches[0] == 1
                ? new server.StubServer.Response(503, "text/plain", new byte[0])
                : new server.StubServer.Response(200, "text/xml;charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<repair code=\"P0199\">\n<title>P0199: Pending</title>\n</repair>\n".getBytes()));
        Intent intent = new Intent(app, AiAssistantActivity.class)
                .putExtra("FAULT_CODE_DATA", new FaultCodeData("P0199", "Pending"));
        ActivityController<AiAssistantActivity> controller = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        String quick = app.getString(R.string.ai_quick_suggestion);
        assertTrue(waitFor(() -> byText(root, quick) != null));
        closeCarInfo();
        start.Screens.press(byText(root, quick));
        EditText input = root.findViewById(R.id.et_input);
        // Failed state: exactly one fetch so far, the input unlocked again, and the last item's
        // status view shown.
        assertTrue("no failed document", waitFor(() -> fetches[0] == 1 && input.isEnabled() && last(list) != null
                && last(list).findViewById(R.id.itemStatus).isShown()));
        // Tapping the failed item's status is what triggers the second fetch.
        start.Screens.press(last(list).findViewById(R.id.itemStatus));
        assertTrue("the document was not fetched again: " + StartApp.server.requests(), waitFor(() -> fetches[0] == 2));
        WebView[] web = new WebView[1];
        assertTrue("no web view", waitFor(() -> (web[0] = webView(list)) != null
                && shadowOf(web[0]).getJavascriptInterface("xml_native_bridge") != null));
        Object bridge = shadowOf(web[0]).getJavascriptInterface("xml_native_bridge");
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge, "{\"cmd\":\"bridgeReady\",\"code\":0,\"data\":{}}");
        // Once the bridge is ready, the XML from the second, successful fetch reaches the page.
        assertTrue("the document was not handed to the page", waitFor(() -> String.valueOf(shadowOf(web[0]).getLastEvaluatedJavascript())
                .contains("<title>P0199: Pending</title>")));
        controller.pause().stop().destroy();
    }

    @Test
    public void retryPauseAndTranslate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "retry" + System.nanoTime() + "@example.com");
        // A quota of 10 for this user, so the questions below are not stopped by the recharge
        // prompt.
        ExtrasEndpoints.QUOTA.put(LMS.getInstance().getDorritroId(), 10);
        Intent intent = new Intent(app, AiAssistantActivity.class)
                .putExtra("FAULT_CODE_DATA", new FaultCodeData("P0301", "Cylinder 1 misfire detected"));
        ActivityController<AiAssistantActivity> controller = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        EditText input = root.findViewById(R.id.et_input);
        assertTrue(waitFor(() -> input.isEnabled() && byText(root, "What does P0301 mean?") != null));
        closeCarInfo();

        // asked without a network: the answer fails; with the network back, a tap on it retries
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored; setting none makes the app see no
        // connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        input.setText("How do I fix it?");
        waitFor(() -> root.findViewById(R.id.iv_send).getWidth() > 0);
        start.Screens.press(root.findViewById(R.id.iv_send));
        assertTrue("no failed answer", waitFor(() -> input.isEnabled() && last(list) != null && last(list).findViewById(R.id.itemStatus).isShown()));
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network restored, tapping the failed item's status retries the question.
        start.Screens.press(last(list).findViewById(R.id.itemStatus));
        assertTrue("the retry got no answer", waitFor(() -> texts(list, new ArrayList<>()).toString().contains("Repair steps:")));

        // an answer paused while it comes in stops where it is; its retry button asks again
        assertTrue(waitFor(input::isEnabled));
        input.setText("Why does it misfire?");
        waitFor(() -> root.findViewById(R.id.iv_send).getWidth() > 0);
        start.Screens.press(root.findViewById(R.id.iv_send));
        // Lets the send start so the same button is in its answering state when pressed next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        start.Screens.press(root.findViewById(R.id.iv_send)); // while answering, the same button pauses
        assertTrue("not paused: " + texts(list, new ArrayList<>()), waitFor(() -> last(list) != null && last(list).findViewById(R.id.iv_retry).isShown()));
        // Length of the shown text at the pause; the retried answer must end up longer than this.
        int cut = texts(last(list), new ArrayList<>()).toString().length();
        start.Screens.press(last(list).findViewById(R.id.iv_retry));
        assertTrue("the paused answer was not asked again", waitFor(() -> last(list) != null && !last(list).findViewById(R.id.iv_retry).isShown()
                && texts(last(list), new ArrayList<>()).toString().contains("Common causes:") && texts(last(list), new ArrayList<>()).toString().length() > cut));

        // translating: no translation engine answers, and the app marks the translation failed
        assertTrue(waitFor(input::isEnabled));
        // The translation request reaches the stub server, but no engine answers it.
        start.Screens.press(last(list).findViewById(R.id.iv_translate));
        // Failure shows by the translate icon switching to the fail drawable.
        assertTrue("no translation failure shown", waitFor(() -> !ExtrasEndpoints.TRANSLATIONS_ASKED.isEmpty() && last(list) != null
                && shadowOf(((android.widget.ImageView) last(list).findViewById(R.id.iv_translate)).getDrawable())
                .getCreatedFromResId() == R.drawable.ai_ic_item_translate_fail));
        // The untranslated answer stays on screen after the failure.
        assertTrue(texts(last(list), new ArrayList<>()).toString().contains("Common causes:"));
        controller.pause().stop().destroy();
    }

    /**
     * Null when the list is empty or the last item is not laid out, which is why callers check it
     * for null.
     */
    static View last(RecyclerView list) {
        return list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * Depth-first; returns the first WebView found, or null.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // The instanceof test in the loop condition lets views that are not groups end the loop
        // without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    static View byText(View v, String text) {
        // contentEquals compares the whole text exactly, and only shown TextViews count; the first
        // match in depth-first order is returned.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
