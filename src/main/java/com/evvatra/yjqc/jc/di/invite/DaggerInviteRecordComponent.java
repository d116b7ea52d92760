/*
 * Builds a small object graph that supplies InviteRecordActivity with its HistoryPresenter. The
 * Builder collects an InviteRecordModule and an AppComponent, build() checks both, and the private
 * constructor runs initialize. That method chains the providers: ApiModel feeds HistoryModel,
 * HistoryModel feeds HistoryPresenter, and the members injector writes the presenter into the
 * activity. Callers use builder(), then both setters, then build(), then inject(activity). The
 * providers are created once per component and reused by every inject call.
 */
package com.evvatra.yjqc.jc.di.invite;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.di.AppComponent;
import com.evvatra.yjqc.jc.b.history.HistoryModel;
import com.evvatra.yjqc.jc.b.history.HistoryPresenter;
import com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity;
import com.evvatra.yjqc.ui.mine.activity.InviteRecordMembersInjector;
import javax.inject.Provider;

/**
 * Wires a InviteRecordActivity's HistoryPresenter from a InviteRecordModule and the app-wide
 * AppComponent. No provider here caches, so each lookup builds new objects.
 */
public final class DaggerInviteRecordComponent implements InviteRecordComponent {
  private Provider<ApiModel> apiModelProvider;

  private Provider<HistoryModel> modelProvider;

  private Provider<HistoryPresenter> presenterProvider;

  private MembersInjector<InviteRecordActivity> injector;

  private DaggerInviteRecordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: ApiModel, then HistoryModel, then HistoryPresenter, then the injector.
   */
  private void initialize(final Builder builder) {
    // This field must be assigned first, because the model factory below captures its current
    // value. Assigned later, the factory would hold null and fail on its first get().
    this.apiModelProvider = new ApiModelProvider(builder.appComponent);

    this.modelProvider = InviteRecordModelFactory.create(builder.module, apiModelProvider);

    // Both factories receive the same builder.module, so the model and the presenter are bound to
    // the one InviteRecordActivity that was given to that module.
    this.presenterProvider = InviteRecordPresenterFactory.create(builder.module, modelProvider);

    this.injector = InviteRecordMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(InviteRecordActivity target) {
    // The injector is always set by the constructor, so any component returned by build() can
    // inject right away.
    injector.injectMembers(target);
  }

  public static final class Builder {
    private InviteRecordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException.
     */
    public InviteRecordComponent build() {
      // Each setter rejects null immediately, so reaching this check only means that setter was
      // never called. The module is checked before the AppComponent, so when both are missing the
      // module is the one reported.
      if (module == null) {
        throw new IllegalStateException(InviteRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteRecordComponent(this);
    }

    public Builder inviteRecordModule(InviteRecordModule module) {
      // Preconditions.checkNotNull throws a NullPointerException here when the module is null,
      // instead of waiting until build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Calling a setter again replaces the earlier value. build() does not clear the fields, so one
     * Builder can produce several components that share the same module and AppComponent.
     */
    public Builder mainComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for the shared ApiModel on every get().
   */
  private static class ApiModelProvider implements Provider<ApiModel> {
    private final AppComponent appComponent;

    ApiModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiModel get() {
      // If AppComponent returns a null ApiModel, this throws a NullPointerException before any
      // HistoryModel is built.
      return Preconditions.checkNotNull(
          appComponent.getApiModel(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
