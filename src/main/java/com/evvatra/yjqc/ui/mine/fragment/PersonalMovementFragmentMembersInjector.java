/*
 * Dagger members injector for PersonalMovementFragment: create wraps a StatusPresenter provider,
 * and injectMembers throws on a null fragment, then passes the fragment and provider to
 * BaseCommonFragmentMembersInjector.injectPresenter to supply the presenter that the fragment's
 * refresh and click handlers call.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import com.evvatra.yjqc.jc.mvp.status.StatusPresenter;
import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalMovementFragmentMembersInjector implements MembersInjector<PersonalMovementFragment> {
    private final Provider<StatusPresenter> presenterProvider;

    public PersonalMovementFragmentMembersInjector(Provider<StatusPresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalMovementFragment> create(Provider<StatusPresenter> presenterProvider) {
        return new PersonalMovementFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalMovementFragment instance) {
        // A null target fails here with a NullPointerException before injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
