/*
 * Supplies a SeckillActivity with its DetailPresenter. A Provider is stored at construction, and
 * each injectMembers call first rejects a null activity. It then passes the activity and that
 * Provider to the shared base-activity helper, which does the assignment.
 */
package com.evvatra.yjqc.ui.seckill;

import com.evvatra.yjqc.jc.detail.DetailPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the DetailPresenter into a SeckillActivity through the base activity's helper.
 */
public final class SeckillActivityInjector implements MembersInjector<SeckillActivity> {
    private final Provider<DetailPresenter> presenterProvider;

    /**
     * The assert runs only when Java assertions are enabled; without them a null provider is
     * stored as given.
     */
    public SeckillActivityInjector(Provider<DetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SeckillActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseCommonActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }

    /**
     * Static factory that returns the injector typed as Dagger's MembersInjector interface.
     */
    public static MembersInjector<SeckillActivity> create(
            Provider<DetailPresenter> presenterProvider) {
        return new SeckillActivityInjector(presenterProvider);
    }
}
