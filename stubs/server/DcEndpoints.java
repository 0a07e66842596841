package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the usage-event collection server that com.dorritro.dc.lib.worker.DCUploadWorker
 * posts to (EVENT_JSON_API, relative to the stored setting DCSPUtils.DC_SERVER_URL): the body is
 * a DCJson ({"softCode":..., "eventList":[{eventId, eventName, keyList, sn, sustainTime,
 * timeZone, triggerTime, canalSoftCode, productModel}, ...]}) and the worker deletes the sent rows
 * only when the answer's code is 2000.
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
        s.on("/api/v1/trackdata/trackData/save", r -> {
            String text = r.bodyText().trim();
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
        });
    }
}
