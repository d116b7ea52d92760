package com.zenredor.commonlibrary.di.component;

import android.app.Application;

import b.t;
import b.u;
import b.x;

import com.google.gson.Gson;
import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.di.ApplicationProvider;
import com.zenredor.commonlibrary.di.AppModule;
import com.zenredor.commonlibrary.di.CacheDirProvider;
import com.zenredor.commonlibrary.di.CacheStrategyProvider;
import com.zenredor.commonlibrary.di.DaoSessionProvider;
import com.zenredor.commonlibrary.di.GsonConfigProvider;
import com.zenredor.commonlibrary.di.GsonProvider;
import com.zenredor.commonlibrary.di.HeaderInterceptorProvider;
import com.zenredor.commonlibrary.di.HttpUrlProvider;
import com.zenredor.commonlibrary.di.LoggingInterceptorProvider;
import com.zenredor.commonlibrary.di.ModuleConfig;
import com.zenredor.commonlibrary.di.NetworkClientProvider;
import com.zenredor.commonlibrary.di.OkHttpBuilderProvider;
import com.zenredor.commonlibrary.di.OkHttpConfigProvider;
import com.zenredor.commonlibrary.di.ProvideOkHttpClientFactory;
import com.zenredor.commonlibrary.di.ProvideRetrofitFactory;
import com.zenredor.commonlibrary.di.RepositoryProvider;
import com.zenredor.commonlibrary.di.RequestHandlerProvider;
import com.zenredor.commonlibrary.di.RetrofitConfigProvider;
import com.zenredor.commonlibrary.di.ServicesModule;
import com.zenredor.commonlibrary.interceptor.ApiService;
import com.zenredor.commonlibrary.interceptor.HttpLoggingInterceptor;
import com.zenredor.commonlibrary.interceptor.LogLevel;
import com.zenredor.commonlibrary.interceptor.LoggingInterceptorFactory;
import com.zenredor.commonlibrary.interceptor.ServiceFactory;
import com.zenredor.commonlibrary.net.NetInterceptor;
import com.zenredor.commonlibrary.util.image.CacheManager;
import com.zenredor.commonlibrary.util.image.CacheManagerProvider;
import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;

import java.io.File;

import retrofit2.Retrofit;

/**
 * Wired by hand. Every provider is created once in initialize, and each getter asks its provider
 * through b().
 */
public final class DaggerAppComponent implements AppComponent {
    private javax.a.a_2<CacheStrategy> cacheStrategyProvider;

    private javax.a.a_2<Gson> gsonProvider;

    private javax.a.a_2<File> cacheDirProvider;

    private javax.a.a_2<ActivityStack> repositoryProvider;

    private javax.a.a_2<DaoSession> daoSessionProvider;

    private javax.a.a_2<x.a_2> okHttpBuilderProvider;

    private javax.a.a_2<u> loggingInterceptorAdapterProvider;

    private javax.a.a_2<NetInterceptor> networkClientProvider;

    private javax.a.a_2<LogLevel> requestHandlerProvider;

    private javax.a.a_2<ApiService> loggingInterceptorProvider;

    private javax.a.a_2<HttpLoggingInterceptor> headerInterceptorProvider;

    private javax.a.a_2<u> headerInterceptorAdapterProvider;

    private javax.a.a_2<x> okHttpClientProvider;

    private javax.a.a_2<ServicesModule.RetrofitConfig> retrofitConfigProvider;

    private javax.a.a_2<t> httpUrlProvider;

    private javax.a.a_2<Retrofit> retrofitProvider;

    private javax.a.a_2<ServicesModule.GsonConfig> gsonConfigProvider;

    private javax.a.a_2<ServicesModule.OkHttpConfig> okHttpConfigProvider;

    private javax.a.a_2<CacheManager> cacheManagerProvider;

    private javax.a.a_2<Application> applicationProvider;


    /**
     * The assert runs only when assertions are enabled. build() is the only caller and always
     * passes itself.
     */
    private DaggerAppComponent(DaggerAppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static DaggerAppComponentBuilder builder() {
        return new DaggerAppComponentBuilder();
    }

    /**
     * Order matters here. Each create call reads the provider fields it is given at that moment,
     * so a provider must be assigned before any provider that takes it. Moving one below its users
     * would hand them null, and their constructors assert against null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerAppComponentBuilder builder) {

        // Assigned first because the gson, cacheDir, repository, daoSession, OkHttp and Retrofit
        // providers all take it.
        this.applicationProvider = a.a.a_2.a(ApplicationProvider.create(builder.appModule));

        this.cacheStrategyProvider = a.a.a_2.a(CacheStrategyProvider.create(builder.moduleConfig));

        this.cacheManagerProvider =
                a.a.a_2.a(
                        CacheManagerProvider.create(
                                cacheStrategyProvider));

        this.gsonConfigProvider = a.a.a_2.a(GsonConfigProvider.create(builder.moduleConfig));

        // Needs the application and gson config providers, so it comes after both.
        this.gsonProvider =
                a.a.a_2.a(
                        GsonProvider.create(
                                builder.appModule, applicationProvider, gsonConfigProvider));

        this.cacheDirProvider =
                a.a.a_2.a(
                        CacheDirProvider.create(builder.moduleConfig, applicationProvider));

        this.repositoryProvider =
                a.a.a_2.a(
                        RepositoryProvider.create(
                                builder.servicesModule, applicationProvider));

        this.daoSessionProvider =
                a.a.a_2.a(
                        DaoSessionProvider.create(
                                builder.servicesModule, applicationProvider));

        this.okHttpConfigProvider = a.a.a_2.a(OkHttpConfigProvider.create(builder.moduleConfig));

        // Takes okHttpConfigProvider, which is assigned just above.
        this.okHttpBuilderProvider =
                a.a.a_2.a(
                        OkHttpBuilderProvider.create(
                                builder.servicesModule, applicationProvider, okHttpConfigProvider));

        this.networkClientProvider =
                a.a.a_2.a(NetworkClientProvider.create(builder.moduleConfig));

        this.requestHandlerProvider =
                a.a.a_2.a(RequestHandlerProvider.create(builder.moduleConfig));

        // This provider and headerInterceptorProvider below are built from the same networkClient
        // and request handler providers.
        this.loggingInterceptorProvider =
                a.a.a_2.a(
                        ServiceFactory.create(networkClientProvider, requestHandlerProvider));

        this.loggingInterceptorAdapterProvider =
                a.a.a_2.a(
                        LoggingInterceptorProvider.create(
                                builder.servicesModule, loggingInterceptorProvider));

        // Unlike its neighbours, this one is not wrapped in a.a.a_2.a.
        this.headerInterceptorProvider =
                LoggingInterceptorFactory.create(networkClientProvider, requestHandlerProvider);

        this.headerInterceptorAdapterProvider =
                a.a.a_2.a(
                        HeaderInterceptorProvider.create(
                                builder.servicesModule, headerInterceptorProvider));

        // Created only after all six providers it takes. The networkClient value later decides in
        // ServicesModule whether the header interceptor is added.
        this.okHttpClientProvider =
                a.a.a_2.a(
                        ProvideOkHttpClientFactory.create(
                                builder.servicesModule,
                                applicationProvider,
                                okHttpConfigProvider,
                                okHttpBuilderProvider,
                                networkClientProvider,
                                loggingInterceptorAdapterProvider,
                                headerInterceptorAdapterProvider));

        this.retrofitConfigProvider =
                a.a.a_2.a(RetrofitConfigProvider.create(builder.moduleConfig));

        this.httpUrlProvider = a.a.a_2.a(HttpUrlProvider.create(builder.moduleConfig));

        // Assigned last because it depends on the OkHttp client, URL, Retrofit config and Gson
        // providers.
        this.retrofitProvider =
                a.a.a_2.a(
                        ProvideRetrofitFactory.create(
                                builder.servicesModule,
                                applicationProvider,
                                retrofitConfigProvider,
                                okHttpClientProvider,
                                httpUrlProvider,
                                gsonProvider));
    }

    @Override
    public CacheManager getCacheManager(){
        return cacheManagerProvider.b();
    }

    @Override
    public ActivityStack getRepository() {
        return repositoryProvider.b();
    }

    @Override
    public DaoSession getDaoSession() {
        return daoSessionProvider.b();
    }

    @Override
    public x getHttpClient() {
        return okHttpClientProvider.b();
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofitProvider.b();
    }

    public static final class DaggerAppComponentBuilder {
        private AppModule appModule;

        private ServicesModule servicesModule;

        private ModuleConfig moduleConfig;

        private DaggerAppComponentBuilder() {}

        /**
         * appModule and moduleConfig are required and fail fast with IllegalStateException.
         * servicesModule falls back to a new ServicesModule.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (moduleConfig == null) {
                throw new IllegalStateException(ModuleConfig.class.getCanonicalName() + " must be set");
            }
            if (servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Each setter passes its argument through a.a.c_2.a before storing it. Calling a setter
         * again replaces the earlier value.
         */
        public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = a.a.c_2.a(appModule);
            return this;
        }

        public DaggerAppComponentBuilder setServicesModule(ServicesModule servicesModule) {
            this.servicesModule = a.a.c_2.a(servicesModule);
            return this;
        }

        public DaggerAppComponentBuilder setModuleConfig(ModuleConfig moduleConfig) {
            this.moduleConfig = a.a.c_2.a(moduleConfig);
            return this;
        }
    }
}
