/*
 * Dagger members injector for PersonalAlbumFragment: create wraps a CountPresenter provider, and
 * injectMembers rejects a null fragment, then hands the fragment and that provider to
 * BaseCommonFragmentMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import com.evvatra.yjqc.jc.mvp.count.CountPresenter;
import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalAlbumFragmentMembersInjector implements MembersInjector<PersonalAlbumFragment> {
    private final Provider<CountPresenter> presenterProvider;

    public PersonalAlbumFragmentMembersInjector(Provider<CountPresenter> presenterProvider) {
        // The assert only runs when Java assertions are enabled, so it is not a guaranteed runtime
        // check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalAlbumFragment> create(Provider<CountPresenter> presenterProvider) {
        return new PersonalAlbumFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalAlbumFragment instance) {
        // A null target fails at once with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
