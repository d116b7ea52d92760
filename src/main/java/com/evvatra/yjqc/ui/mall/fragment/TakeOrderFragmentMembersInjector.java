/*
 * Injects a WalletPresenter into a TakeOrderFragment by implementing Dagger's MembersInjector.
 * create wraps the provider, and injectMembers passes the fragment and provider to
 * BaseCommonFragmentMembersInjector.injectPresenter. TakeOrderFragment then casts its presenter to
 * WalletPresenter.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TakeOrderFragmentMembersInjector implements MembersInjector<TakeOrderFragment> {
    private final Provider<WalletPresenter> presenterProvider;

    /**
     * The assert runs only when assertions are enabled, so a null provider can otherwise be
     * stored.
     */
    public TakeOrderFragmentMembersInjector(Provider<WalletPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TakeOrderFragment> create(Provider<WalletPresenter> presenterProvider) {
        return new TakeOrderFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TakeOrderFragment instance) {
        // A null fragment is refused with a NullPointerException before any injection is
        // attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
