/*
 * Builds the process-wide OkHttpClient and Retrofit once, in a static initializer that runs on
 * first use of the class, so App.context() must already be available. Each call first passes
 * headerInterceptor, which adds a JSON content type and the stored session cookie. It then passes
 * HttpLogInterceptor at network level, which logs the exchange and saves the login cookie that
 * headerInterceptor sends on later calls. TLS uses the platform's default trust store and hostname
 * verifier. getInstance hands out a singleton wrapper whose create method builds service proxies
 * from the shared Retrofit.
 */
package com.evvatra.yjqc.api;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : Retrofit网络框架的封装
 */
public class RetrofitClient {
    /**
     * The three static fields are assigned only by the static initializer and getInstance, and
     * every instance shares the same client and Retrofit.
     */
    private static OkHttpClient httpClient = null;
    private static Retrofit retrofit = null;
    private static RetrofitClient instance = null;

    static {
        File httpCacheDirectory = new File(App.context().getCacheDir(), "cache"); //缓存路径
        new okhttp3.Cache(httpCacheDirectory, 100 * 1024 * 1024L); //文件大小 100 MB
        Log.i("RxApi", "UserConfig.getInstance().getSession() " + (UserPrefs.getInstance().getSession() != null));
        //设置请求头
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The session is read on every request, so a cookie saved after login applies to
                // later calls without rebuilding the client.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("cookie", UserPrefs.getInstance().getSession())
                        .build();
                Log.i("RxApi", "intercept: UserConfig.getInstance().getSession():" + (UserPrefs.getInstance().getSession() != null));

                return chain.proceed(request);
            }
        };

        //得到缓存拦截器
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                //打印请求地址和body内容
                Log.e("Request", request.url() + bodyToString(request.body()));
                Response response;

                //获取请求的缓存控制头
                String cacheControl = request.cacheControl().toString();
                if (!NetworkUtils.isNetworkConnected(App.context())) {
                    //-------无网络，则使用之前的缓存数据--------//
                    request = request.newBuilder()
                            .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                            .build();
                }

                //拿到下一条拦截器
                response = chain.proceed(request);

                if (NetworkUtils.isNetworkConnected(App.context())) {
                    //-------有网络，使用请求的缓存配置--------//
                    return response.newBuilder()
                            .header("Cache-Control", cacheControl) //覆盖之前的配置
                            .removeHeader("Pragma") //清除Pragma头
                            .addHeader("cookie", UserPrefs.getInstance().getSession())
                            .build();
                } else {
                    //-------无网络，只使用缓存--------//
                    return response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 2)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };

        //证书管理

        //校验主机名
        final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform default verifier, so the certificate must match the
                // requested host name.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        //使用系统默认的证书校验
        SSLContext sslContext = null;
        // A failure here is only printed and leaves sslContext null before the builder below uses
        // it.
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // headerInterceptor is an application interceptor and runs once per call. The logger is a
        // network interceptor, so it sees the headers added above and runs for each network hop,
        // such as a redirect or retry. All three timeouts are 30 seconds.
        Log.i("RxApi", "static initializer: sesstion");
        //自定义httpClient
        httpClient =
                new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory(), systemTrustManager())
                        .hostnameVerifier(hostnameVerifier)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(headerInterceptor)
                        .addNetworkInterceptor(new HttpLogInterceptor())
                        .retryOnConnectionFailure(true)
                        .build();

        // Gson converts bodies and the RxJava2 adapter lets services return Observables, such as
        // the map streams handled by RxHelper.handleResult.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(App.context().getString(R.string.base_url)) //baseUrl必须是以/结尾,必填项
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Double-checked lazy creation of the wrapper. The instance carries no state, since all
     * configuration is in the static fields.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }


    /**
     * Retrofit builds a proxy implementing the annotated service interface, backed by the shared
     * client.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The default trust manager, the one sslContext.init(null, null, ...) uses.
     */
    private static X509TrustManager systemTrustManager() {
        // Initializing the default factory with a null KeyStore selects the system CA store, and
        // its first trust manager is returned. OkHttp's sslSocketFactory overload takes this trust
        // manager alongside the factory. Any failure becomes an IllegalStateException, which
        // aborts the static initializer.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the body into a buffer, decodes it as UTF-8 in 1024-byte chunks and then URL-decodes
     * the text, e.g. "q=a%20b" becomes "q=a b". Any exception, including one from a null body, is
     * printed and null is returned.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final okio.Buffer buffer = new okio.Buffer();
            copy.writeTo(buffer);
            final BufferedInputStream bis = new BufferedInputStream(buffer.inputStream());
            final StringBuffer stringBuffer = new StringBuffer();
            int len;
            byte[] bytes = new byte[1024];
            while ((len = bis.read(bytes)) > 0) {
                stringBuffer.append(new String(Arrays.copyOf(bytes, len), StandardCharsets.UTF_8));
            }
            // URLDecoder also turns '+' into a space, so a literal plus sign in the body is
            // printed as a space.
            String params = URLDecoder.decode(stringBuffer.toString(), StandardCharsets.UTF_8.name());
            bis.close();
            return params;
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
