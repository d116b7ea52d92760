/*
 * Caches the service proxies Retrofit creates, keyed by interface class.
 */
package com.zenredor.commonlibrary.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Hands out Retrofit service implementations, one per interface, and keeps the local data
 * session next to them.
 */
public class NetworkManager<D> {

    private final Retrofit retrofit;

    private final D dataSession;

    /**
     * Keyed by interface Class; each value is the proxy retrofit.create returned for that class.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public NetworkManager(Retrofit retrofit, D dataSession) {
        this.retrofit = retrofit;
        this.dataSession = dataSession;
    }

    /**
     * Synchronized, so concurrent callers share one proxy per interface; the first call creates it
     * through retrofit.create, and later calls reuse the cached one.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }
}
