// Server stand-in: a small HTTP server on 127.0.0.1 that answers the app's API calls from state
// held in memory. The app is pointed at it through its own stored base-URL setting
// (lms SharedPreferences KEY_BASE_URL). Each group of endpoints registers itself in register().
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Runs an HTTP server on a free loopback port, found by binding to port 0 and read back in
 * baseUrl, and answers each request from handlers the endpoint groups add in register() before the
 * server starts. The request path, with leading slashes removed, is looked up among exact routes
 * first and then among prefix routes, which are tried in no fixed order. get, post and on all
 * accept any HTTP method. A String result is sent as JSON text and any other object is serialized.
 * An unknown path gets a 404 and a thrown exception gets a 500, both in the fail envelope.
 */
public class StubServer {

    /** One request as the handlers see it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or the query and form parameters when the body is not JSON. */
        public JSONObject json() {
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                return JSON.parseObject(text);
            }
            return new JSONObject(new LinkedHashMap<String, Object>(params));
        }

        /** Query and form parameters, the top-level fields of a JSON body as text, and the headers. */
        public Map<String, String> fields() {
            Map<String, String> all = new LinkedHashMap<>(headers);
            all.putAll(params);
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                JSON.parseObject(text).forEach((k, v) -> all.put(k, v == null ? null : String.valueOf(v)));
            }
            return all;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    /** The status and body of an answer. */
    public static class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Handler {
        /** Returns a Response, a String (JSON text) or any object, sent as JSON. */
        Object handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    /** Answers a path (without the base URL's leading part, e.g. "api/v1/user/login"). */
    public void on(String path, Handler handler) {
        routes.put(strip(path), handler);
    }

    public void get(String path, Function<Map<String, String>, String> handler) {
        on(path, r -> handler.apply(r.fields()));
    }

    public void post(String path, Function<Map<String, String>, String> handler) {
        on(path, r -> handler.apply(r.fields()));
    }

    /** Answers every path that starts with the prefix (e.g. signed upload addresses). */
    public void put(String prefix, Function<Map<String, String>, String> handler) {
        prefixes.put(strip(prefix), r -> handler.apply(r.fields()));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The paths the app asked for, in order. */
    public List<String> requests() {
        return new ArrayList<>(log);
    }

    public StubServer start() throws IOException {
        register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Every endpoint group of the stand-in. */
    protected void register() {
        AccountEndpoints.register(this);
        ShellEndpoints.register(this);
        DcEndpoints.register(this);
        SoftEndpoints.register(this);
        StoreEndpoints.register(this);
        InviteEndpoints.register(this);
        ToolEndpoints.register(this);
        ExtrasEndpoints.register(this);
        MeEndpoints.register(this);
    }

    /** The app's usual envelope: code 2000 with the data. */
    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 2000);
        o.put("msg", "success");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = strip(exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        parseParams(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(request.bodyText(), request.params);
        }
        log.add(request.method + " " + request.path);
        Response response;
        Handler handler = routes.get(request.path);
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (handler == null && request.path.startsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        try {
            Object result = handler == null ? new Response(404, "application/json",
                    fail(404, "no such endpoint: " + request.path).toJSONString().getBytes(StandardCharsets.UTF_8))
                    : handler.handle(request);
            response = result instanceof Response ? (Response) result
                    : new Response(200, "application/json;charset=utf-8", (result instanceof String
                    ? (String) result : JSON.toJSONString(result)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            response = new Response(500, "application/json",
                    fail(500, String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // The ETag here is a Java array hash of the body, in hex and in quotes. It is not the MD5
        // hex digest that object stores such as Amazon S3 usually return for a plain PUT. It is
        // also set on every PUT answer, even a 404 or a 500.
        if ("PUT".equals(request.method)) {
            // an upload part's tag, as object stores answer a PUT
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(request.body)) + "\"");
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
