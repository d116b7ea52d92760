/*
 * Produces the PublishPresenter that PublishComponentBuilder gives to the activity's members
 * injector. Each get() pulls a fresh PublishBase, which first fetches an ApiModel, and then passes
 * it to the module. So every presenter comes with a newly built PublishBase.
 */
package com.evvatra.yjqc.jc.di.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.publish.PublishBase;
import com.evvatra.yjqc.jc.publish.PublishPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh PublishBase from publishBaseProvider and builds a new PublishPresenter
 * through PublishModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class PublishPresenterFactory implements Factory<PublishPresenter> {
  private final PublishModule module;
  private final Provider<PublishBase> publishBaseProvider;

  public PublishPresenterFactory(PublishModule module, Provider<PublishBase> publishBaseProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null module or provider is
    // kept and fails in get().
    assert module != null;
    this.module = module;
    assert publishBaseProvider != null;
    this.publishBaseProvider = publishBaseProvider;
  }

  @Override
  public PublishPresenter get() {
    // The PublishBase chain completes before providePresenter is called, so failures from it
    // surface here before any presenter exists.
    return Preconditions.checkNotNull(
        module.providePresenter(publishBaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishPresenter> create(PublishModule module, Provider<PublishBase> publishBaseProvider) {
    return new PublishPresenterFactory(module, publishBaseProvider);
  }
}
