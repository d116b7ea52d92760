/*
 * Hooks an OkHttp interceptor can call around a network call, one to replace the outgoing request
 * and one to replace the returned response.
 */
package com.zenredor.commonlibrary.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求发出前与响应返回后的处理
 */
public interface NetInterceptor {
    /**
     * No-op implementation that hands both objects back unchanged.
     */
    NetInterceptor PASSTHROUGH = new NetInterceptor() {
        @Override public Response onResponse(String url, Interceptor.Chain chain, Response response) {
            return response;
        }

        @Override public Request onRequest(Interceptor.Chain chain, Request request) {
            return request;
        }
    };

    Response onResponse(String url, Interceptor.Chain chain, Response response);

    Request onRequest(Interceptor.Chain chain, Request request);
}
