/*
 * Sets up the app's shared state across the Application lifecycle. attachBaseContext creates the
 * delegate. onCreate stores the application as the static context, builds the AppComponent with
 * Dagger from the app, config and services modules, and then hands onCreate to the delegate. The
 * static getters return null until onCreate has run.
 */
package com.zenredor.commonlibrary;

import android.app.Application;
import android.content.Context;

import com.zenredor.commonlibrary.di.AppModule;
import com.zenredor.commonlibrary.di.ModuleConfig;
import com.zenredor.commonlibrary.di.ServicesModule;
import com.zenredor.commonlibrary.di.component.AppComponent;
import com.zenredor.commonlibrary.di.component.DaggerAppComponent;
import com.zenredor.commonlibrary.interceptor.LogLevel;
import com.zenredor.commonlibrary.net.NetInterceptor;

import okhttp3.HttpUrl;

/**
 * Application base of the library: builds the common component in onCreate, before a subclass's
 * own onCreate goes on, and passes the application callbacks to the ApplicationDelegate.
 */
public class BaseApplication extends Application {

    private static Context context;

    private static AppComponent appComponent;

    private ApplicationDelegate applicationDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Created here because attachBaseContext runs before onCreate, so the delegate already
        // holds the base context when onCreate calls it.
        applicationDelegate = new ApplicationDelegate();
        applicationDelegate.attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application object itself, so it lives as long as the process.
        context = this;
        // HttpUrl.get throws IllegalArgumentException when base_url is not a well-formed http or
        // https URL, so a bad value stops onCreate here.
        appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .setModuleConfig(createModuleConfig())
                .setServicesModule(new ServicesModule())
                .build();
        // Called after the component is built, so code run from the delegate can already read
        // getAppComponent().
        applicationDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationDelegate.onTerminate(this);
    }

    /**
     * Every value a provider reads is set. The hooks and the network client may be null (they are
     * then skipped); the other providers reject null. The hooks leave the builders' defaults as
     * they are.
     */
    private ModuleConfig createModuleConfig() {
        return new ModuleConfig.ModuleConfigBuilder()
                .setHttpUrl(HttpUrl.get(getString(R.string.base_url)))
                .setOkHttpConfig((application, builder) -> { })
                .setRetrofitConfig((application, builder) -> { })
                .setGsonConfig((application, builder) -> { })
                .setNetworkClient(NetInterceptor.PASSTHROUGH)
                .setRequestHandler(LogLevel.BODY)
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
