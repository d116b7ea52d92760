/*
 * Application subclass that stores itself in a static field and builds the app-wide dependency
 * component on top of the parent application's component, then sets up the analytics and sharing
 * SDK. The static getters hand both to code without a context of its own; each returns null before
 * onCreate runs.
 */
package com.evvatra.yjqc.app;

import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.di.AppModule;
import com.evvatra.yjqc.di.DaggerAppComponent;
import com.evvatra.yjqc.receiver.MessageReceiver;
import com.zenredor.commonlibrary.BaseApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends BaseApplication {

    private static App mContext = null;
    private static AppComponent mainComponent;
    private static final String TAG = "App";
    private MessageReceiver messageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Built after super.onCreate(), so the parent's component, passed in as a dependency, is
        // read once the parent has finished its own start-up.
        mainComponent = DaggerAppComponent.builder().appModule(new AppModule()).appComponent(BaseApplication.getAppComponent()).build();
        initUMeng();
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mainComponent != null) {
            mainComponent = null;
        }
    }

    public static AppComponent getMainComponent() {
        return mainComponent;
    }

    private void initUMeng() {
        UMShareAPI.get(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_ID", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }


    public static App context() {
        return mContext;
    }
}
