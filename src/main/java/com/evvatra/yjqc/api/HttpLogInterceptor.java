package com.evvatra.yjqc.api;

import android.util.Log;

import b.aa;
import b.ab;
import b.ac;
import b.ad;
import b.s;
import b.t;
import b.u;
import b.v;

import com.b.a.f;
import com.b.a.h;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.StreamUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description : 用于查看网络请求日志，开发用到的拦截器
 */
public class HttpLogInterceptor implements u {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public HttpLogInterceptor() {
        h formatStrategy = h.a()
                .a(false)
                .a(0)
                .b(7)
                .a("My custom tag")
                .a();
        f.a(new com.b.a.a_2(formatStrategy));
    }

    private void log(String msg) {
        f.a(msg);
    }

    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();
        long startNs = System.nanoTime();
        ac response;
        try {
            response = chain.a(request);
        } catch (Exception e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        //打印返回的json数据
        response = logResponse(response, tookMs);
        return response;
    }

    private void logRequest(aa request) throws IOException {
        ab requestBody = request.d();
        t url = request.a();
        log("请求链接和参数：" + url.toString() + "----");
        try {
            if (isTextType(requestBody.contentType())) {
                String body = requestBodyToString(request);
                log("请求链接和参数：" + url.toString() + "----" + body);
            }
        } catch (Exception e) {
        }

    }

    private ac logResponse(ac response, long tookMs) {
        ac copy = response.i().a();
        //返回参数
        ad body = copy.h();
        //cookie
        s headers = response.g();
        //判断是否有cookie
        List<String> header = headers.b("Set-Cookie");
        String sessionId = header.isEmpty() ? "" : header.get(0);
        Log.d("info_cookies", "logForResponse---onResponse-size: " + header.size());
        int end = sessionId.indexOf(";");
        String s = end >= 0 ? sessionId.substring(0, end) : sessionId;
        t url = copy.a().a();
        String path = url.h();
        Log.i("HttpInterceptor", "logForResponse: path----- " + path);
        Log.i("HttpInterceptor", "logForResponse: url----- " + url);
        //如果是登录接口，就要把session保存起来，用于后面的请求携带
        if (path.equals("/login")) {
            saveCookie(s);
        }
        try {
            logRequest(copy.a());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            log("<-- " + copy.c() + ' ' + copy.e()  + "  (" + tookMs + "ms）");
            if (body != null) {
                if (isTextType(body.contentType())) {
                    byte[] resp = StreamUtils.readBytes(body.byteStream());
                    Charset charset = getCharset(body.contentType());
                    log("\tbody 返回数据:" + new String(resp, charset));
                    body = ad.create(body.contentType(), resp);
                    response = response.i().a(body).a();
                } else {
                    log("\tbody: maybe [binary body], omitted!");
                }
            }
        } catch (Exception e) {
        }
        return response;
    }

    private static Charset getCharset(v type) {
        Charset charset = type != null ? type.a(UTF8_CHARSET) : UTF8_CHARSET;
        if (charset == null) {
            charset = UTF8_CHARSET;
        }
        return charset;
    }

    private void saveCookie(String s) {
        if (s.contains("=")) {
            //保存session，用于以后请求携带
            UserPrefs.getInstance().setSession(s);
        }
    }


    private static boolean isTextType(v mediaType) {
        boolean flag = false;
        if (mediaType != null) {
            if (mediaType.a() != null && mediaType.a().equals("text")) {
                flag = true;
            } else {
                String subType = mediaType.b();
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

    private String requestBodyToString(aa request) {
        String result = "请求参数为空";
        try {
            aa copy = request.e().a();
            ab requestBody = copy.d();
            if (requestBody != null) {
                c.c_2 buffer = new c.c_2();
                requestBody.writeTo(buffer);
                Charset charset = getCharset(requestBody.contentType());
                result = buffer.a(charset);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
