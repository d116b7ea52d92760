/*
 * Carries the networking, Gson, cache and interceptor settings into the DI graph as one object
 * built through ModuleConfigBuilder. The builder's chained setters record values, build() hands
 * the builder to the private constructor, which copies each field, and the providers in this
 * package read the values back through the getters. Unset values stay null except where a getter
 * substitutes a default: a new DefaultCacheStrategy, or the StorageUtils external directory for
 * the cache dir. HttpUrlProvider, RequestHandlerProvider and CacheDirProvider reject a null, while
 * the hook and network client providers pass it on.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import com.zenredor.commonlibrary.interceptor.LogLevel;
import com.zenredor.commonlibrary.net.NetInterceptor;
import com.zenredor.commonlibrary.util.StorageUtils;
import com.zenredor.commonlibrary.util.image.glide.DefaultCacheStrategy;
import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;

import java.io.File;
import java.util.List;

public class ModuleConfig {
    private HttpUrl httpUrl;

    private LogLevel requestHandler;

    private File cacheDir;

    private ServicesModule.GsonConfig gsonConfig;

    private ServicesModule.OkHttpConfig okHttpConfig;

    private ServicesModule.RetrofitConfig retrofitConfig;

    private NetInterceptor networkClient;

    private CacheStrategy cacheStrategy;

    private List<Interceptor> interceptors;


    /**
     * Copies references, not contents, so the built config shares the interceptors list object and
     * hook instances with the builder; later setter calls on the builder do not change an already
     * built config.
     */
    private ModuleConfig(ModuleConfigBuilder builder) {
        httpUrl = builder.httpUrl;
        retrofitConfig = builder.retrofitConfig;
        okHttpConfig = builder.okHttpConfig;
        networkClient = builder.networkClient;
        interceptors = builder.interceptors;
        cacheStrategy = builder.cacheStrategy;
        gsonConfig = builder.gsonConfig;
        cacheDir = builder.cacheDir;
        requestHandler = builder.requestHandler;
    }


    /**
     * Returns null when setHttpUrl was never called. HttpUrlProvider passes the result to
     * Preconditions.checkNotNull with the non-null message.
     */
    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public ServicesModule.OkHttpConfig getOkHttpConfig() {
        return okHttpConfig;
    }

    public ServicesModule.RetrofitConfig getRetrofitConfig() {
        return retrofitConfig;
    }


    public ServicesModule.GsonConfig getGsonConfig() {
        return gsonConfig;
    }

    public NetInterceptor getNetworkClient() {
        return networkClient;
    }

    public CacheStrategy getCacheStrategy() {
        // Each call with no strategy set returns a new DefaultCacheStrategy, so identity differs
        // between calls; CacheStrategyProvider's DoubleCheck wrapper keeps one per component.
        return cacheStrategy == null ? new DefaultCacheStrategy() : cacheStrategy;
    }

    public LogLevel getRequestHandler(){
        return requestHandler;
    }

    public File getCacheDir(Application application){
        // The Application argument is used only when no directory was set on the builder.
        return cacheDir == null ? StorageUtils.getExternalStorageDir(application) : cacheDir;
    }


    public static final class ModuleConfigBuilder{

        private HttpUrl httpUrl;

        private File cacheDir;

        private LogLevel requestHandler;

        private ServicesModule.GsonConfig gsonConfig;

        private ServicesModule.OkHttpConfig okHttpConfig;

        private ServicesModule.RetrofitConfig retrofitConfig;

        private NetInterceptor networkClient;

        private CacheStrategy cacheStrategy;

        private List<Interceptor> interceptors;

        public ModuleConfigBuilder() {

        }

        /**
         * Setters store their argument as given, null included, and return the builder for
         * chaining; calling one twice keeps the last value.
         */
        public ModuleConfigBuilder setHttpUrl(HttpUrl httpUrl) {
            this.httpUrl = httpUrl;
            return this;
        }

        public ModuleConfigBuilder setRequestHandler(LogLevel requestHandler) {
            this.requestHandler = requestHandler;
            return this;
        }

        public ModuleConfigBuilder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public ModuleConfigBuilder setGsonConfig(ServicesModule.GsonConfig gsonConfig) {
            this.gsonConfig = gsonConfig;
            return this;
        }

        public ModuleConfigBuilder setOkHttpConfig(ServicesModule.OkHttpConfig okHttpConfig) {
            this.okHttpConfig = okHttpConfig;
            return this;
        }

        public ModuleConfigBuilder setRetrofitConfig(ServicesModule.RetrofitConfig retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public ModuleConfigBuilder setNetworkClient(NetInterceptor networkClient){
            this.networkClient = networkClient;
            return this;
        }

        public ModuleConfigBuilder setCacheStrategy(CacheStrategy cacheStrategy){
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new ModuleConfig holding the builder's
         * current values.
         */
        public ModuleConfig build(){

            return new ModuleConfig(this);
        }
    }
}
