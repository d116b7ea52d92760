/*
 * Adapts ServicesModule.provideDaoSession to the Factory form, passing the Application taken from
 * its provider at the moment of each call. The session comes back through
 * Preconditions.checkNotNull, so a null result becomes a NullPointerException carrying the
 * non-null message instead of reaching callers.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

/**
 * Each call to provideDaoSession opens a new helper, database handle and session.
 * DaggerAppComponent wraps this provider in DoubleCheck.provider.
 */
public final class DaoSessionProvider implements dagger.internal.Factory {
    private final ServicesModule servicesModule;

    private final javax.inject.Provider<Application> applicationProvider;

    public DaoSessionProvider(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<DaoSession> create(ServicesModule servicesModule, javax.inject.Provider<Application> applicationProvider) {
        return new DaoSessionProvider(servicesModule, applicationProvider);
    }

    @Override
    public Object get() {
        return provideDaoSession();
    }

    public DaoSession provideDaoSession() {
        // The Application is read first and then handed to the module, which opens the
        // "common_library_db" database before building the session.
        return dagger.internal.Preconditions.checkNotNull(servicesModule.provideDaoSession(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
