/*
 * Adapts AppModule.getApplication to the Factory form; provideApplication throws
 * NullPointerException with the message shown when the module holds no Application.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

public final class ApplicationProvider implements dagger.internal.Factory {
    private final AppModule appModule;

    public ApplicationProvider(AppModule appModule) {
        // Runs only with assertions enabled, so a null module normally fails later, on the first
        // get().
        assert appModule != null;
        this.appModule = appModule;
    }

    public static dagger.internal.Factory<Application> create(AppModule appModule) {
        return new ApplicationProvider(appModule);
    }

    @Override
    public Object get() {
        return provideApplication();
    }

    public Application provideApplication() {
        return dagger.internal.Preconditions.checkNotNull(appModule.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
