/*
 * Produces a MiscApiV2 by passing Retrofit to MiscApiModule.provideApiV2, mirroring the V1 factory
 * beside it. get() resolves Retrofit from the provider on each call, then delegates to the static
 * provideApiV2, which refuses null.
 */
package ru.melvilor.dmbonus.network.misc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MiscApiModule_ProvideApiV2Factory implements Factory<MiscApiV2> {
  private final MiscApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MiscApiModule_ProvideApiV2Factory(MiscApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MiscApiModule_ProvideApiV2Factory create(MiscApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MiscApiModule_ProvideApiV2Factory(module, retrofitProvider);
  }

  public static MiscApiV2 provideApiV2(MiscApiModule module, Retrofit retrofit) {
    MiscApiV2 api = module.provideApiV2(retrofit);
    // Fails with a NullPointerException if the module method returned null, so get() never hands
    // out null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public MiscApiV2 get() {
    return provideApiV2(module, retrofitProvider.get());
  }
}
