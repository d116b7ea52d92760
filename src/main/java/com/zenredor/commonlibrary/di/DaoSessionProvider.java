package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

/**
 * Each call to provideDaoSession opens a new helper, database handle and session.
 * DaggerAppComponent wraps this provider in a.a.a_2.a.
 */
public final class DaoSessionProvider implements a.a.b_2 {
    private final ServicesModule servicesModule;

    private final javax.a.a_2<Application> applicationProvider;

    public DaoSessionProvider(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider) {
        assert servicesModule != null;
        this.servicesModule = servicesModule;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static a.a.b_2<DaoSession> create(ServicesModule servicesModule, javax.a.a_2<Application> applicationProvider) {
        return new DaoSessionProvider(servicesModule, applicationProvider);
    }

    @Override
    public Object b() {
        return provideDaoSession();
    }

    public DaoSession provideDaoSession() {
        return a.a.c_2.a(servicesModule.provideDaoSession(applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
