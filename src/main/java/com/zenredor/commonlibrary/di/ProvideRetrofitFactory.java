/*
 * Adapts ServicesModule.provideRetrofit to Dagger's Factory interface: the constructor captures
 * the module and five providers, and get resolves each one and hands the values to the module
 * method. No Retrofit is kept here, so every get() builds a new one unless the caller wraps the
 * factory.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds Retrofit through ServicesModule.provideRetrofit from the client, base URL, Gson and the
 * Retrofit hook. DaggerAppComponent wraps this provider in DoubleCheck.provider.
 */
public final class ProvideRetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final ServicesModule servicesModule;

    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<ServicesModule.RetrofitConfig> retrofitConfigProvider;

    /**
     * Supplies the OkHttpClient, so building Retrofit first resolves the whole client chain behind
     * this provider.
     */
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The base URL arrives already parsed as an HttpUrl rather than as a string.
     */
    private final javax.inject.Provider<HttpUrl> httpUrlProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    public ProvideRetrofitFactory(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider,
                                  javax.inject.Provider<ServicesModule.RetrofitConfig> retrofitConfigProvider,
                                  javax.inject.Provider<OkHttpClient> okHttpClientProvider,
                                  javax.inject.Provider<HttpUrl> httpUrlProvider,
                                  javax.inject.Provider<Gson> gsonProvider) {
        // These asserts catch a null only with assertions enabled; a null provider otherwise
        // surfaces as a NullPointerException in get().
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert retrofitConfigProvider != null;
        this.retrofitConfigProvider = retrofitConfigProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert httpUrlProvider != null;
        this.httpUrlProvider = httpUrlProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static form of the constructor, typed as Factory.
     */
    public static dagger.internal.Factory<Retrofit> create(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider,
                                                           javax.inject.Provider<ServicesModule.RetrofitConfig> retrofitConfigProvider,
                                                           javax.inject.Provider<OkHttpClient> okHttpClientProvider,
                                                           javax.inject.Provider<HttpUrl> httpUrlProvider,
                                                           javax.inject.Provider<Gson> gsonProvider) {
        return new ProvideRetrofitFactory(servicesModule, applicationProvider, retrofitConfigProvider, okHttpClientProvider,
                httpUrlProvider, gsonProvider);
    }

    @Override
    public Retrofit get() {
        // Providers are resolved left to right in parameter order before the module runs; a null
        // result becomes a NullPointerException with the message below instead of being returned.
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideRetrofit(applicationProvider.get(),
                retrofitConfigProvider.get(), okHttpClientProvider.get(), httpUrlProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
