/*
 * Lets a LocationActivity receive its MapPresenter by passing the stored provider to the shared
 * base-activity injector's injectPresenter. create is a static factory equivalent to the
 * constructor. injectMembers rejects a null instance with a NullPointerException before any
 * injection happens.
 */
package com.evvatra.yjqc.ui.publish;

import com.evvatra.yjqc.jc.b.map.MapPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationMembersInjector implements MembersInjector<LocationActivity> {
    private final Provider<MapPresenter> presenterProvider;

    public LocationMembersInjector(Provider<MapPresenter> presenterProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider is
        // accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationActivity> create(Provider<MapPresenter> presenterProvider) {
        return new LocationMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseCommonActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
