/*
 * Adapts ServicesModule.provideRepository to the Factory form. The Application is taken from its
 * provider when provideRepository runs, not when the provider is constructed, and the result
 * passes through Preconditions.checkNotNull with the non-null message.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.zenredor.commonlibrary.activity.ActivityStack;

/**
 * Supplies the ActivityStack from ServicesModule.provideRepository, which creates a new one on
 * each call. DaggerAppComponent wraps this provider in DoubleCheck.provider.
 */
public final class RepositoryProvider implements dagger.internal.Factory {
    private final ServicesModule servicesModule;

    private final javax.inject.Provider<Application> applicationProvider;

    public RepositoryProvider(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<ActivityStack> create(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider) {
        return new RepositoryProvider(servicesModule, applicationProvider);
    }

    @Override
    public Object get() {
        return provideRepository();
    }

    public ActivityStack provideRepository() {
        // The module builds the stack with new, which never yields null, so this check does not
        // throw; a null Application is already rejected by ApplicationProvider.
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideRepository(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
