/*
 * Dagger members injector for PersonalCircleFragment that works like the album one but with a
 * RemovePresenter provider: injectMembers throws on a null fragment, otherwise passes the fragment
 * and provider to BaseCommonFragmentMembersInjector.injectPresenter.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import com.evvatra.yjqc.jc.mvp.remove.RemovePresenter;
import com.zenredor.commonlibrary.BaseCommonFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalCircleFragmentMembersInjector implements MembersInjector<PersonalCircleFragment> {
    private final Provider<RemovePresenter> presenterProvider;

    public PersonalCircleFragmentMembersInjector(Provider<RemovePresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalCircleFragment> create(Provider<RemovePresenter> presenterProvider) {
        return new PersonalCircleFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalCircleFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseCommonFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
