/*
 * Supplies a Context for injection by passing the Fragment obtained from a provider to
 * BaseFragmentModule.provideContext. A factory instance holds the module and the provider, and
 * each get call resolves the Fragment again and invokes the module method again. The static
 * methods let callers run the same steps without an instance.
 */
package com.jalvito.sprt.di.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link Factory} for {@link BaseFragmentModule#provideContext(Fragment)} method.
 */
public final class BaseFragmentModule_ProvideContextFactory implements Factory<Context> {
    private final BaseFragmentModule module;

    private final Provider<Fragment> fragmentProvider;

    public BaseFragmentModule_ProvideContextFactory(
            BaseFragmentModule module, Provider<Fragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Marked nullable and, unlike the checked provide methods, passes the module result straight
     * through, so callers must handle a null Context.
     */
    @Nullable
    @Override
    public Context get() {
        return provideInstance(module, fragmentProvider);
    }

    @Nullable
    public static Context provideInstance(BaseFragmentModule module, Provider<Fragment> fragmentProvider) {
        return proxyProvideContext(module, fragmentProvider.get());
    }

    public static BaseFragmentModule_ProvideContextFactory create(
            BaseFragmentModule module, Provider<Fragment> fragmentProvider) {
        return new BaseFragmentModule_ProvideContextFactory(module, fragmentProvider);
    }

    @Nullable
    public static Context proxyProvideContext(BaseFragmentModule instance, Fragment fragment) {
        return instance.provideContext(fragment);
    }
}
