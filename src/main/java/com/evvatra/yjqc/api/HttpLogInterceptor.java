/*
 * Logs each HTTP exchange that passes through an OkHttp chain and saves the session cookie from
 * the login response. intercept times the call, forwards it, and passes the result to logResponse.
 * logResponse stores the cookie, logs the request (after the response has arrived), then logs the
 * status line and, for text types, the whole body. A text response body is buffered with peekBody
 * and put back into a rebuilt response, so callers still get a readable body. isTextType and
 * getCharset are used for both requests and responses.
 */
package com.evvatra.yjqc.api;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description : 用于查看网络请求日志，开发用到的拦截器
 */
public class HttpLogInterceptor implements Interceptor {

    /**
     * Fallback charset used when there is no content type or it declares no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public HttpLogInterceptor() {
        // Logger.addLogAdapter registers on the static Logger, so every instance constructed adds
        // one more adapter.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("My custom tag")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    private void log(String msg) {
        Logger.d(msg);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The clock starts before proceed, so the time covers the network exchange and everything
        // further down the chain.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is only logged and the same exception is rethrown, so callers see it
            // unchanged.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        //打印返回的json数据
        response = logResponse(response, tookMs);
        return response;
    }

    private void logRequest(Request request) throws IOException {
        RequestBody requestBody = request.body();
        HttpUrl url = request.url();
        // The URL is always logged first. If the body is text, a second line repeats the URL with
        // the body. If there is no body, contentType() throws inside the try and the empty catch
        // leaves only the first line.
        log("请求链接和参数：" + url.toString() + "----");
        try {
            if (isTextType(requestBody.contentType())) {
                String body = requestBodyToString(request);
                log("请求链接和参数：" + url.toString() + "----" + body);
            }
        } catch (Exception e) {
        }

    }

    private Response logResponse(Response response, long tookMs) {
        Response copy = response.newBuilder().build();
        //返回参数
        ResponseBody body = copy.body();
        //cookie
        Headers headers = response.headers();
        //判断是否有cookie
        List<String> header = headers.values("Set-Cookie");
        // Only the first Set-Cookie header is used; with none, the empty string flows on and is
        // later rejected by saveCookie.
        String sessionId = header.isEmpty() ? "" : header.get(0);
        Log.d("info_cookies", "logForResponse---onResponse-size: " + header.size());
        int end = sessionId.indexOf(";");
        // Keeps the part before the first ';', e.g. "SID=abc; Path=/" becomes "SID=abc"; without a
        // ';' the whole value is kept.
        String s = end >= 0 ? sessionId.substring(0, end) : sessionId;
        HttpUrl url = copy.request().url();
        String path = url.encodedPath();
        Log.i("HttpInterceptor", "logForResponse: path----- " + path);
        Log.i("HttpInterceptor", "logForResponse: url----- " + url);
        //如果是登录接口，就要把session保存起来，用于后面的请求携带
        if (path.equals("/login")) {
            // Saved only when the encoded path is exactly "/login"; any other path leaves the
            // stored session untouched.
            saveCookie(s);
        }
        try {
            logRequest(copy.request());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            log("<-- " + copy.code() + ' ' + copy.message()  + "  (" + tookMs + "ms）");
            if (body != null) {
                if (isTextType(body.contentType())) {
                    // peekBody buffers the whole body (no size cap with Long.MAX_VALUE) without
                    // consuming the original stream.
                    byte[] resp = response.peekBody(Long.MAX_VALUE).bytes();
                    Charset charset = getCharset(body.contentType());
                    log("\tbody 返回数据:" + new String(resp, charset));
                    // The buffered bytes become a new body on a rebuilt response, which is
                    // returned. If anything in this try throws, the original response is returned
                    // instead.
                    body = ResponseBody.create(body.contentType(), resp);
                    response = response.newBuilder().body(body).build();
                } else {
                    log("\tbody: maybe [binary body], omitted!");
                }
            }
        } catch (Exception e) {
        }
        return response;
    }

    private static Charset getCharset(MediaType type) {
        // A media type without a charset parameter yields the UTF-8 default; a null type also
        // falls back to UTF-8.
        Charset charset = type != null ? type.charset(UTF8_CHARSET) : UTF8_CHARSET;
        if (charset == null) {
            charset = UTF8_CHARSET;
        }
        return charset;
    }

    private void saveCookie(String s) {
        // An empty string or a value without '=' is ignored, so a login response without a cookie
        // never overwrites the stored session.
        if (s.contains("=")) {
            //保存session，用于以后请求携带
            UserPrefs.getInstance().setSession(s);
        }
    }


    /**
     * Text means primary type "text" or a subtype containing form-urlencoded, json, xml or html,
     * with the subtype checked case-insensitively. For example, application/json gives true and
     * image/png gives false; null gives false.
     */
    private static boolean isTextType(MediaType mediaType) {
        boolean flag = false;
        if (mediaType != null) {
            if (mediaType.type() != null && mediaType.type().equals("text")) {
                flag = true;
            } else {
                String subType = mediaType.subtype();
                if (subType != null) {
                    subType = subType.toLowerCase();
                    if (subType.contains("x-www-form-urlencoded") || subType.contains("json")
                            || subType.contains("xml") || subType.contains("html")) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Serializes the body into an okio Buffer and decodes it with its declared charset. Returns
     * the placeholder message when there is no body or writing fails.
     */
    private String requestBodyToString(Request request) {
        String result = "请求参数为空";
        try {
            Request copy = request.newBuilder().build();
            RequestBody requestBody = copy.body();
            if (requestBody != null) {
                okio.Buffer buffer = new okio.Buffer();
                requestBody.writeTo(buffer);
                Charset charset = getCharset(requestBody.contentType());
                result = buffer.readString(charset);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
