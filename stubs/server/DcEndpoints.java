package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the usage-event collection server that com.dorritro.dc.lib.worker.DCUploadWorker
 * posts to (EVENT_JSON_API, relative to the stored setting DCSPUtils.DC_SERVER_URL): the body is
 * a DCJson ({"softCode":..., "eventList":[{eventId, eventName, keyList, sn, sustainTime,
 * timeZone, triggerTime, canalSoftCode, productModel}, ...]}) and the worker deletes the sent rows
 * only when the answer's code is 2000. A large batch is sent to saveFile instead, as a zip holding that
 * DCJson (multipart part "file").
 * <p>
 * The events received are kept in memory, in order, with the soft code they came under, for
 * tests to read. A body without an event list is refused.
 */
public final class DcEndpoints {

    private DcEndpoints() {
    }

    /** Every event received, each with the batch's "softCode" added. */
    public static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();

    public static void register(StubServer s) {
        s.on("/api/v1/trackdata/trackData/save", r -> keep(r.bodyText()));
        // a large batch comes as a zip (multipart part "file") holding the same DCJson
        s.on("/api/v1/trackdata/trackData/saveFile", r -> {
            byte[] b = r.body;
            for (int i = 0; i + 3 < b.length; i++) {
                if (b[i] == 'P' && b[i + 1] == 'K' && b[i + 2] == 3 && b[i + 3] == 4) {
                    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(b, i, b.length - i))) {
                        if (zip.getNextEntry() != null) {
                            return keep(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            return StubServer.fail(400, "file is required");
        });
    }

    /** Keeps the events of one DCJson batch; a body without an event list is refused. */
    private static Object keep(String json) {
        String text = json.trim();
        JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : null;
        JSONArray list = body == null ? null : body.getJSONArray("eventList");
        if (list == null) {
            return StubServer.fail(400, "eventList is required");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject event = list.getJSONObject(i);
            event.put("softCode", body.getString("softCode"));
            EVENTS.add(event);
        }
        return StubServer.ok(null);
    }
}
