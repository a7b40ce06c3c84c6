/*
 * Supplies a Context by calling BaseActivityModule.provideContext with the activity taken from an
 * AppCompatActivity provider. Calls run get to provideInstance to proxyProvideContext, and the
 * activity is fetched from its provider only when get is called. Nothing is cached, so each get
 * calls provideContext again. A null result is rejected with a NullPointerException instead of
 * being returned.
 */
package com.jalvito.sprt.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Module instance whose provideContext builds the value; held so every get uses the same module.
   */
  private final BaseActivityModule module;

  /**
   * Read lazily inside provideInstance rather than at construction, so the activity is resolved at
   * the moment a Context is requested.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public BaseActivityModule_ProvideContextFactory(
      BaseActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, activityProvider);
  }

  /**
   * Static entry point that fetches the activity and delegates, so callers can obtain a Context
   * without a factory instance.
   */
  public static Context provideInstance(
      BaseActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return proxyProvideContext(module, activityProvider.get());
  }

  public static BaseActivityModule_ProvideContextFactory create(
      BaseActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new BaseActivityModule_ProvideContextFactory(module, activityProvider);
  }

  public static Context proxyProvideContext(BaseActivityModule instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideContext(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
