package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.zenredor.commonlibrary.activity.ActivityStack;

/**
 * Supplies the ActivityStack from ServicesModule.provideRepository, which creates a new one on
 * each call. DaggerAppComponent wraps this provider in a.a.a_2.a.
 */
public final class RepositoryProvider implements a.a.b_2 {
    private final ServicesModule servicesModule;

    private final javax.a.a_2<Application> applicationProvider;

    public RepositoryProvider(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static a.a.b_2<ActivityStack> create(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider) {
        return new RepositoryProvider(servicesModule, applicationProvider);
    }

    @Override
    public Object b() {
        return provideRepository();
    }

    /**
     * Uses the application from applicationProvider, fetched on each call.
     */
    public ActivityStack provideRepository() {
        return a.a.c_2.a(servicesModule.provideRepository(applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
