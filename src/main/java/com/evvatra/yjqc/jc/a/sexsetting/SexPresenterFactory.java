package com.evvatra.yjqc.jc.a.sexsetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.gender.GenderModel;
import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import javax.inject.Provider;

/**
 * Each get() call pulls a model from the provider and builds a new presenter. With SexModelFactory
 * as the provider, every presenter gets its own GenderModel.
 */
public final class SexPresenterFactory implements Factory {
    private final SexSettingModule module;
    private final Provider<GenderModel> provider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public SexPresenterFactory(SexSettingModule module, Provider<GenderModel> provider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and fails on first use.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public GenderPresenter createPresenter() {
        return Preconditions.checkNotNull(module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GenderPresenter> create(SexSettingModule module, Provider<GenderModel> provider) {
        return new SexPresenterFactory(module, provider);
    }
}
