/*
 * Supplies ProfilePresenter objects. Each get call obtains a model from modelProvider and hands
 * it, together with the module's fragment, to providePresenter, so the dependencies are resolved
 * when get runs.
 */
package com.evvatra.yjqc.jc.mallclassify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.profile3.ProfileModel;
import com.evvatra.yjqc.jc.b.profile3.ProfilePresenter;
import javax.inject.Provider;

public final class MallClassifyPresenterFactory implements Factory<ProfilePresenter> {
  private final MallClassifyModule mallClassifyModule;
  private final Provider<ProfileModel> modelProvider;

  public MallClassifyPresenterFactory(
          MallClassifyModule mallClassifyModule, Provider<ProfileModel> modelProvider) {
    assert mallClassifyModule != null;
    this.mallClassifyModule = mallClassifyModule;
    // Like the check above, this assert only fires when the JVM has assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfilePresenter get() {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        mallClassifyModule.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(
          MallClassifyModule mallClassifyModule, Provider<ProfileModel> modelProvider) {
    return new MallClassifyPresenterFactory(mallClassifyModule, modelProvider);
  }
}
