/*
 * Wires the message list screen's objects together. The builder collects a module and an app-level
 * component, then initialize chains providers: the ApiModel from the app component feeds a
 * ListContext, that context feeds a ListPresenter, and a members injector built on the presenter
 * provider fills the activity. Both builder values must be set before build, or it throws
 * IllegalStateException. None of the providers here keeps its result, so each get on them builds
 * new objects.
 */
package com.evvatra.yjqc.jc.msglist;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.list.ListContext;
import com.evvatra.yjqc.jc.list.ListPresenter;
import com.evvatra.yjqc.ui.mine.activity.MsgListActivity;
import com.evvatra.yjqc.ui.mine.activity.MsgListActivityInjector;
import javax.inject.Provider;

public final class MsgListComponent implements MsgListInjector {
  private Provider<ApiModel> appProvider;

  private Provider<ListContext> repositoryProvider;

  private Provider<ListPresenter> presenterProvider;

  private MembersInjector<MsgListActivity> injector;

  private MsgListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the one made on the line before. Moving a line
   * up would pass a still-null provider into the next factory, and that factory's asserts catch
   * this only when Java assertions are enabled.
   */
  private void initialize(final Builder builder) {
    this.appProvider = new AppProvider(builder.appComponent);
    this.repositoryProvider =
        MsgRepositoryFactory.create(builder.module, appProvider);
    this.presenterProvider =
        MsgPresenterFactory.create(builder.module, repositoryProvider);
    this.injector = MsgListActivityInjector.create(presenterProvider);
  }

  @Override
  public void inject(MsgListActivity msgListActivity) {
    injector.injectMembers(msgListActivity);
  }

  public static final class Builder {
    private MsgListModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * initialize reads both fields directly. Without these checks, a missing module or app
     * component would only fail later, as a NullPointerException inside some get call.
     */
    public MsgListInjector build() {
      if (module == null) {
        throw new IllegalStateException(MsgListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MsgListComponent(this);
    }

    public Builder module(MsgListModule module) {
      // A null module fails here at once with NullPointerException. Calling this again replaces
      // the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component to a Provider, so the repository factory asks for the ApiModel only
   * when its own get runs.
   */
  private static class AppProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // A null ApiModel from the app component becomes a NullPointerException with this message,
      // instead of flowing into ListContext.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
