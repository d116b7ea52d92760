/*
 * Injects a ListPresenter into an IntegralMallFragment through Dagger's MembersInjector interface.
 * create wraps the given provider, and injectMembers passes the fragment and that provider to
 * BaseCommonFragmentMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;
import com.evvatra.yjqc.jc.b.list.ListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntegralMallFragmentMembersInjector implements MembersInjector<IntegralMallFragment> {
    private final Provider<ListPresenter> presenterProvider;

    /**
     * The assert only checks the provider when the JVM runs with assertions enabled. Otherwise a
     * null provider is stored as it is.
     */
    public IntegralMallFragmentMembersInjector(Provider<ListPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntegralMallFragment> create(Provider<ListPresenter> presenterProvider) {
        return new IntegralMallFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntegralMallFragment instance) {
        // A null fragment is rejected at once with a NullPointerException instead of being passed
        // to the shared helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
