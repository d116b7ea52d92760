package com.evvatra.yjqc.api;

import android.text.TextUtils;
import android.util.Log;

import b.aa;
import b.ab;
import b.ac;
import b.u;
import b.x;

import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : Retrofit网络框架的封装
 */
public class RetrofitClient {
    private static x httpClient = null;
    private static Retrofit retrofit = null;
    private static RetrofitClient instance = null;

    static {
        File httpCacheDirectory = new File(App.context().getCacheDir(), "cache"); //缓存路径
        new b.c_2(httpCacheDirectory, 100 * 1024 * 1024L); //文件大小 100 MB
        Log.i("RxApi", "UserConfig.getInstance().getSession() " + (UserPrefs.getInstance().getSession() != null));
        //设置请求头
        u headerInterceptor = new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                aa request = chain.a()
                        .e()
                        .b("Content-Type", "application/json")
                        .b("cookie", UserPrefs.getInstance().getSession())
                        .a();
                Log.i("RxApi", "intercept: UserConfig.getInstance().getSession():" + (UserPrefs.getInstance().getSession() != null));

                return chain.a(request);
            }
        };

        //得到缓存拦截器
        u cacheInterceptor = new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                aa request = chain.a();

                //打印请求地址和body内容
                Log.e("Request", request.a() + bodyToString(request.d()));
                ac response;

                //获取请求的缓存控制头
                String cacheControl = request.f().toString();
                if (!NetworkUtils.isNetworkConnected(App.context())) {
                    //-------无网络，则使用之前的缓存数据--------//
                    request = request.e()
                            .a(TextUtils.isEmpty(cacheControl) ? b.d.a : b.d.b_4)
                            .a();
                }

                //拿到下一条拦截器
                response = chain.a(request);

                if (NetworkUtils.isNetworkConnected(App.context())) {
                    //-------有网络，使用请求的缓存配置--------//
                    return response.i()
                            .a("Cache-Control", cacheControl) //覆盖之前的配置
                            .b("Pragma") //清除Pragma头
                            .b("cookie", UserPrefs.getInstance().getSession())
                            .a();
                } else {
                    //-------无网络，只使用缓存--------//
                    return response.i()
                            .a("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 2)
                            .b("Pragma")
                            .a();
                }
            }
        };

        //证书管理

        //校验主机名
        final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        //使用系统默认的证书校验
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        Log.i("RxApi", "static initializer: sesstion");
        //自定义httpClient
        httpClient =
                new x.a_2()
                        .a(sslContext.getSocketFactory())
                        .a(hostnameVerifier)
                        .b(30, TimeUnit.SECONDS)
                        .c(30, TimeUnit.SECONDS)
                        .a(30, TimeUnit.SECONDS)
                        .a(headerInterceptor)
                        .b(new HttpLogInterceptor())
                        .a(true)
                        .b();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl("http://192.168.2.101:8085/") //baseUrl必须是以/结尾,必填项
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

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


    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    private static String bodyToString(final ab request) {
        try {
            final ab copy = request;
            final c.c_2 buffer = new c.c_2();
            copy.writeTo(buffer);
            final BufferedInputStream bis = new BufferedInputStream(buffer.f());
            final StringBuffer stringBuffer = new StringBuffer();
            int len;
            byte[] bytes = new byte[1024];
            while ((len = bis.read(bytes)) > 0) {
                stringBuffer.append(new String(Arrays.copyOf(bytes, len), b.a.c_2.e));
            }
            String params = URLDecoder.decode(stringBuffer.toString(), b.a.c_2.e.name());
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
