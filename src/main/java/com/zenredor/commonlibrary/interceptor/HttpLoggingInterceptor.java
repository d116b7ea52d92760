/*
 * Checks connectivity, attaches the stored session cookie, lets the NetInterceptor rewrite the
 * request and response, and records any new session from Set-Cookie. The cookie stored by one call
 * is sent on every later call, so one login response sets the session for the requests after it.
 */
package com.zenredor.commonlibrary.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.net.NetInterceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The header interceptor: fails fast with NoNetworkException when offline, sends the stored
 * session cookie, runs the NetInterceptor hooks and keeps the session cookie the server sets.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private final NetInterceptor networkClient;

    private final LogLevel level;

    public HttpLoggingInterceptor(NetInterceptor networkClient, LogLevel level) {
        this.networkClient = networkClient;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Throwing before proceed means nothing is sent while offline; as an IOException it fails
        // the call like any other network error.
        if (!isNetworkConnected(BaseApplication.getContext())) {
            throw new NoNetworkException();
        }
        Request.Builder builder = chain.request().newBuilder();
        String session = UserPrefs.getInstance().getSession();
        if (!TextUtils.isEmpty(session)) {
            // header() replaces any cookie header already on the request instead of adding a
            // second one.
            builder.header("cookie", session);
        }
        Request request = networkClient.onRequest(chain, builder.build());
        Response response = chain.proceed(request);

        // The server answers a login with its session cookie; only "name=value" is kept.
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            // Only the first Set-Cookie header is used: "SID=1; Path=/" is stored as "SID=1".
            UserPrefs.getInstance().setSession(cookies.get(0).split(";")[0]);
        }
        return networkClient.onResponse(request.url().toString(), chain, response);
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
