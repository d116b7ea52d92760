package com.evvatra.yjqc.jc.a.sexsetting;

import a.a.b_2;
import a.a.c_2;
import com.evvatra.yjqc.jc.b.gender.GenderModel;
import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import javax.a.a_2;

/**
 * Each b() call pulls a model from the provider and builds a new presenter. With SexModelFactory
 * as the provider, every presenter gets its own GenderModel.
 */
public final class SexPresenterFactory implements a.a.b_2 {
    private final SexSettingModule module;
    private final a_2<GenderModel> provider;

    @Override
    public Object b() {
        return createPresenter();
    }

    public SexPresenterFactory(SexSettingModule module, a_2<GenderModel> provider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and fails on first use.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public GenderPresenter createPresenter() {
        return c_2.a(module.providePresenter(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<GenderPresenter> create(SexSettingModule module, a_2<GenderModel> provider) {
        return new SexPresenterFactory(module, provider);
    }
}
