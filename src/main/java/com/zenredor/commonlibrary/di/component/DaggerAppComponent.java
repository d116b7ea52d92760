/*
 * Assembles the app-wide object graph from an AppModule, a ModuleConfig and a ServicesModule.
 * DaggerAppComponentBuilder collects the three, supplying a default ServicesModule if none was
 * set, and build() passes the builder to the constructor, which runs initialize to chain each
 * provider into the ones that depend on it. Wrapping with DoubleCheck.provider only records the
 * factory, so initialize constructs none of the services themselves; each object is made on the
 * first get() of its provider, and that same instance is returned afterwards.
 */
package com.zenredor.commonlibrary.di.component;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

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
 * through get().
 */
public final class DaggerAppComponent implements AppComponent {
    private javax.inject.Provider<CacheStrategy> cacheStrategyProvider;

    private javax.inject.Provider<Gson> gsonProvider;

    private javax.inject.Provider<File> cacheDirProvider;

    private javax.inject.Provider<ActivityStack> repositoryProvider;

    private javax.inject.Provider<DaoSession> daoSessionProvider;

    /**
     * Cached, so the OkHttpClient.Builder handed out is one object shared by all its consumers,
     * and changes one consumer makes are seen by the next.
     */
    private javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    /**
     * The two adapter providers expose ApiService and HttpLoggingInterceptor as plain Interceptor
     * values for the OkHttpClient factory.
     */
    private javax.inject.Provider<Interceptor> loggingInterceptorAdapterProvider;

    private javax.inject.Provider<NetInterceptor> networkClientProvider;

    private javax.inject.Provider<LogLevel> requestHandlerProvider;

    private javax.inject.Provider<ApiService> loggingInterceptorProvider;

    /**
     * Its get() is reached at most once, because headerInterceptorAdapterProvider, its only
     * consumer, caches what it returns.
     */
    private javax.inject.Provider<HttpLoggingInterceptor> headerInterceptorProvider;

    private javax.inject.Provider<Interceptor> headerInterceptorAdapterProvider;

    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<ServicesModule.RetrofitConfig> retrofitConfigProvider;

    private javax.inject.Provider<HttpUrl> httpUrlProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<ServicesModule.GsonConfig> gsonConfigProvider;

    private javax.inject.Provider<ServicesModule.OkHttpConfig> okHttpConfigProvider;

    private javax.inject.Provider<CacheManager> cacheManagerProvider;

    /**
     * Every provider needing the Application shares this cached one, so all of them receive the
     * object stored in AppModule.
     */
    private javax.inject.Provider<Application> applicationProvider;


    /**
     * The assert runs only with assertions enabled; the constructor is private and is reached only
     * from build(), which passes its own builder.
     */
    private DaggerAppComponent(DaggerAppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static DaggerAppComponentBuilder builder() {
        return new DaggerAppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DaggerAppComponentBuilder builder) {

        // Created first because many later providers take it as an argument, and each create call
        // reads the field's value at that moment; a provider used before its assignment would be
        // handed null.
        this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationProvider.create(builder.appModule));

        this.cacheStrategyProvider = dagger.internal.DoubleCheck.provider(CacheStrategyProvider.create(builder.moduleConfig));

        // Depends on cacheStrategyProvider, so the strategy is resolved at most once even though
        // getCacheStrategy would build a new default on each call.
        this.cacheManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        CacheManagerProvider.create(
                                cacheStrategyProvider));

        this.gsonConfigProvider = dagger.internal.DoubleCheck.provider(GsonConfigProvider.create(builder.moduleConfig));

        // gsonConfigProvider must already be assigned here; builder.appModule is the same module
        // behind applicationProvider, so createGson gets the module's own Application.
        this.gsonProvider =
                dagger.internal.DoubleCheck.provider(
                        GsonProvider.create(
                                builder.appModule, applicationProvider, gsonConfigProvider));

        this.cacheDirProvider =
                dagger.internal.DoubleCheck.provider(
                        CacheDirProvider.create(builder.moduleConfig, applicationProvider));

        this.repositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        RepositoryProvider.create(
                                builder.servicesModule, applicationProvider));

        // DoubleCheck turns the module's open-per-call behaviour into one database handle and one
        // session for this component.
        this.daoSessionProvider =
                dagger.internal.DoubleCheck.provider(
                        DaoSessionProvider.create(
                                builder.servicesModule, applicationProvider));

        this.okHttpConfigProvider = dagger.internal.DoubleCheck.provider(OkHttpConfigProvider.create(builder.moduleConfig));

        // Takes okHttpConfigProvider, which must be assigned just above.
        this.okHttpBuilderProvider =
                dagger.internal.DoubleCheck.provider(
                        OkHttpBuilderProvider.create(
                                builder.servicesModule, applicationProvider, okHttpConfigProvider));

        this.networkClientProvider =
                dagger.internal.DoubleCheck.provider(NetworkClientProvider.create(builder.moduleConfig));

        this.requestHandlerProvider =
                dagger.internal.DoubleCheck.provider(RequestHandlerProvider.create(builder.moduleConfig));

        // networkClientProvider and requestHandlerProvider feed both interceptor factories, so
        // they are assigned before either of them.
        this.loggingInterceptorProvider =
                dagger.internal.DoubleCheck.provider(
                        ServiceFactory.create(networkClientProvider, requestHandlerProvider));

        this.loggingInterceptorAdapterProvider =
                dagger.internal.DoubleCheck.provider(
                        LoggingInterceptorProvider.create(
                                builder.servicesModule, loggingInterceptorProvider));

        // Unlike its neighbours, this one is not wrapped in DoubleCheck.provider.
        this.headerInterceptorProvider =
                LoggingInterceptorFactory.create(networkClientProvider, requestHandlerProvider);

        // Wraps the uncached HttpLoggingInterceptor provider, so the interceptor it adapts is
        // fixed on its first get().
        this.headerInterceptorAdapterProvider =
                dagger.internal.DoubleCheck.provider(
                        HeaderInterceptorProvider.create(
                                builder.servicesModule, headerInterceptorProvider));

        // Receives every networking provider built above; because this provider is cached, its
        // factory is asked once for the client and is given the one shared builder provider.
        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideOkHttpClientFactory.create(
                                builder.servicesModule,
                                applicationProvider,
                                okHttpConfigProvider,
                                okHttpBuilderProvider,
                                networkClientProvider,
                                loggingInterceptorAdapterProvider,
                                headerInterceptorAdapterProvider));

        this.retrofitConfigProvider =
                dagger.internal.DoubleCheck.provider(RetrofitConfigProvider.create(builder.moduleConfig));

        this.httpUrlProvider = dagger.internal.DoubleCheck.provider(HttpUrlProvider.create(builder.moduleConfig));

        // Assigned last because it consumes okHttpClientProvider, httpUrlProvider and
        // gsonProvider; httpUrlProvider is passed to no other factory, so an unset URL surfaces
        // only through this chain.
        this.retrofitProvider =
                dagger.internal.DoubleCheck.provider(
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
        // The first call builds the CacheManager, and later calls return the same object from the
        // DoubleCheck cache.
        return cacheManagerProvider.get();
    }

    @Override
    public ActivityStack getRepository() {
        return repositoryProvider.get();
    }

    @Override
    public DaoSession getDaoSession() {
        // Returns one session per component, which callers share along with its database handle.
        return daoSessionProvider.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Returns the same OkHttpClient on every call after the first.
        return okHttpClientProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
        // Returns the same Retrofit instance on every call after the first.
        return retrofitProvider.get();
    }

    /**
     * Collects the two required parts and the optional ServicesModule; build() checks AppModule
     * before ModuleConfig, so with both missing the AppModule error is the one thrown.
     */
    public static final class DaggerAppComponentBuilder {
        private AppModule appModule;

        private ServicesModule servicesModule;

        private ModuleConfig moduleConfig;

        private DaggerAppComponentBuilder() {}

        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (moduleConfig == null) {
                throw new IllegalStateException(ModuleConfig.class.getCanonicalName() + " must be set");
            }
            if (servicesModule == null) {
                // Defaulted here, so only AppModule and ModuleConfig are required; a caller can
                // still pass a subclass through setServicesModule to change how services are
                // built.
                this.servicesModule = new ServicesModule();
            }
            // Each build() makes a new component with its own caches, so two components built from
            // one builder share the modules but not the cached instances.
            return new DaggerAppComponent(this);
        }

        /**
         * Each setter passes its argument through Preconditions.checkNotNull before storing it. Calling a setter
         * again replaces the earlier value.
         */
        public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public DaggerAppComponentBuilder setServicesModule(ServicesModule servicesModule) {
            this.servicesModule = dagger.internal.Preconditions.checkNotNull(servicesModule);
            return this;
        }

        public DaggerAppComponentBuilder setModuleConfig(ModuleConfig moduleConfig) {
            this.moduleConfig = dagger.internal.Preconditions.checkNotNull(moduleConfig);
            return this;
        }
    }
}
