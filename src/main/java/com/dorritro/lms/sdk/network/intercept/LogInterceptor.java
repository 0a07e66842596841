/*
 * Sits in an OkHttp interceptor chain and reads level once per call, so setLevel takes effect on
 * the next request. The request is logged before chain.proceed, and the response after it with the
 * elapsed milliseconds. Bodies are logged only from copies, so the request still goes out in full
 * and the caller can still read the response body. isPlaintext decides whether a body is printed
 * as text.
 */
package com.dorritro.lms.sdk.network.intercept;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response through a Logger: at BASIC the request line and status, at
 * HEADERS also the headers (Authorization masked), at BODY also text bodies.
 */
public final class LogInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes through untouched, and nothing is timed or logged.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;
        RequestBody body = request.body();
        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && body != null) {
                // The body is written into a separate buffer for logging; the chain writes it
                // again when the request is sent.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                if (isPlaintext(buffer)) {
                    logger.log(buffer.readString(charset(body.contentType())));
                } else {
                    logger.log("(binary " + body.contentLength() + "-byte body)");
                }
            }
            logger.log("--> END " + request.method());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // Rethrown after logging so the caller still sees the failure.
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody rb = response.body();
            if (logBody && rb != null) {
                BufferedSource source = rb.source();
                // Pulls the whole response body into the source's buffer; reading a clone leaves
                // those bytes in place for the caller.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                if (isPlaintext(buffer)) {
                    logger.log(buffer.clone().readString(charset(rb.contentType())));
                }
            }
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // The name match ignores case, so any spelling of Authorization is masked.
            logger.log(name + ": " + ("Authorization".equalsIgnoreCase(name) ? "***" : headers.value(i)));
        }
    }

    private static Charset charset(MediaType type) {
        // Uses the content type's charset, or UTF-8 when there is no content type or no charset.
        Charset c = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return c == null ? StandardCharsets.UTF_8 : c;
    }

    /** True when the first 64 code points of the buffer look like text. */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Looks at no more than the first 64 bytes and checks at most 16 code points of them;
            // an empty buffer counts as text.
            long byteCount = Math.min(buffer.size(), 64);
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Whitespace controls such as tab and newline are allowed; any other control
                // character marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
