/*
 * Logs OkHttp traffic at the detail LogLevel selects, and times each exchange from the moment the
 * request is passed on until the response comes back.
 */
package com.zenredor.commonlibrary.interceptor;

import com.zenredor.commonlibrary.net.NetInterceptor;
import com.zenredor.commonlibrary.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * The logging interceptor: writes each request and response to the log, as much as the LogLevel
 * asks for. Response bodies are peeked, so the caller still reads the whole body.
 */
public class ApiService implements Interceptor {

    private static final String TAG = "OkHttp";

    /**
     * Cap on the response bytes peeked for the log: 1024 * 1024 = 1,048,576, so longer bodies
     * appear cut off in the log.
     */
    private static final long MAX_BODY = 1024 * 1024;

    private final NetInterceptor networkClient;

    private final LogLevel level;

    public ApiService(NetInterceptor networkClient, LogLevel level) {
        this.networkClient = networkClient;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE skips everything, including the timing, and hands the request straight on.
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        LogUtils.debug(TAG, "--> " + request.method() + " " + request.url());
        if (level == LogLevel.HEADERS || level == LogLevel.BODY) {
            LogUtils.debug(TAG, request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (level == LogLevel.BODY && requestBody != null) {
            // The body is copied into a scratch buffer just for logging; the request passed on is
            // the same object.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            LogUtils.debug(TAG, buffer.readString(charsetOf(requestBody.contentType())));
        }

        // The timing covers only chain.proceed, so it includes every later interceptor as well as
        // the network.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.debug(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        LogUtils.debug(TAG, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        if (level == LogLevel.HEADERS || level == LogLevel.BODY) {
            LogUtils.debug(TAG, response.headers().toString());
        }
        if (level == LogLevel.BODY && response.body() != null) {
            // peekBody reads up to MAX_BODY bytes into a copy and leaves the response body for the
            // caller to read in full.
            LogUtils.debug(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    /**
     * Falls back to UTF-8 when there is no content type or it names no charset.
     */
    private static Charset charsetOf(MediaType contentType) {
        return contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
    }
}
