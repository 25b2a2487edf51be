/*
 * Produces a MiscApiV1 by passing Retrofit to MiscApiModule.provideApiV1. The factory stores only
 * the module and a Retrofit provider. Each get() resolves Retrofit and delegates to the static
 * provideApiV1, which refuses a null result.
 */
package ru.melvilor.dmbonus.network.misc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MiscApiModule_ProvideApiV1Factory implements Factory<MiscApiV1> {
  private final MiscApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MiscApiModule_ProvideApiV1Factory(MiscApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MiscApiModule_ProvideApiV1Factory create(MiscApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MiscApiModule_ProvideApiV1Factory(module, retrofitProvider);
  }

  public static MiscApiV1 provideApiV1(MiscApiModule module, Retrofit retrofit) {
    MiscApiV1 api = module.provideApiV1(retrofit);
    // A null from the module triggers a NullPointerException here, not later where the API is
    // used.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public MiscApiV1 get() {
    return provideApiV1(module, retrofitProvider.get());
  }
}
