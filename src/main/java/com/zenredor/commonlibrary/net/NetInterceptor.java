package com.zenredor.commonlibrary.net;

import b.aa;
import b.ac;
import b.u;

/**
 * 网络请求发出前与响应返回后的处理
 */
public interface NetInterceptor {
    NetInterceptor PASSTHROUGH = new NetInterceptor() {
        @Override public ac onResponse(String url, u.a_2 chain, ac response) {
            return response;
        }

        @Override public aa onRequest(u.a_2 chain, aa request) {
            return request;
        }
    };

    ac onResponse(String url, u.a_2 chain, ac response);

    aa onRequest(u.a_2 chain, aa request);
}
