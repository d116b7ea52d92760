/*
 * Connects the ApiModel provider to SexSettingModule.provideModel so that SexSettingComponent can
 * chain it into SexPresenterFactory. No instance is cached, so each call builds a new model.
 */
package com.evvatra.yjqc.jc.a.sexsetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.gender.GenderModel;
import javax.inject.Provider;

/**
 * Each get() call fetches an ApiModel from the provider and builds a new GenderModel through the
 * module.
 */
public final class SexModelFactory implements Factory {
    private final SexSettingModule module;
    private final Provider<ApiModel> provider;

    @Override
    public Object get() {
        return createModel();
    }

    public SexModelFactory(SexSettingModule module, Provider<ApiModel> provider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails later, on the first createModel call.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public GenderModel createModel() {
        // If the module returns null, this throws a NullPointerException with this message instead
        // of returning it.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GenderModel> create(SexSettingModule module, Provider<ApiModel> provider) {
        return new SexModelFactory(module, provider);
    }
}
