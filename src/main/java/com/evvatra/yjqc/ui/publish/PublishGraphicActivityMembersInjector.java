/*
 * Lets a PublishGraphicActivity receive its PublishPresenter by passing the stored provider to the
 * shared base-activity injector's injectPresenter. create is a static factory equivalent to the
 * constructor. injectMembers throws a NullPointerException for a null instance instead of
 * injecting.
 */
package com.evvatra.yjqc.ui.publish;

import com.evvatra.yjqc.jc.publish.PublishPresenter;
import com.zenredor.commonlibrary.BaseCommonActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PublishGraphicActivityMembersInjector implements MembersInjector<PublishGraphicActivity> {
    private final Provider<PublishPresenter> presenterProvider;

    public PublishGraphicActivityMembersInjector(Provider<PublishPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PublishGraphicActivity> create(Provider<PublishPresenter> presenterProvider) {
        return new PublishGraphicActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PublishGraphicActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseCommonActivityMembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
