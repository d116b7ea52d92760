/*
 * Injects a ProfilePresenter into a MallClassifyFragment through Dagger's MembersInjector
 * interface. The static create builds the injector around a provider, and injectMembers hands the
 * fragment and provider to BaseCommonFragmentMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;
import com.evvatra.yjqc.jc.b.profile3.ProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MallClassifyFragmentMembersInjector implements MembersInjector<MallClassifyFragment> {
    private final Provider<ProfilePresenter> presenterProvider;

    /**
     * The null check is an assert, so it has no effect unless assertions are enabled at run time.
     */
    public MallClassifyFragmentMembersInjector(Provider<ProfilePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MallClassifyFragment> create(Provider<ProfilePresenter> presenterProvider) {
        return new MallClassifyFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MallClassifyFragment instance) {
        // A null fragment throws a NullPointerException here and never reaches the shared helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
