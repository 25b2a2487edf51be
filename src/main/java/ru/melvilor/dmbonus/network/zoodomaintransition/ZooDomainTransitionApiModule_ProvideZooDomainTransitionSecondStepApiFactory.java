package ru.melvilor.dmbonus.network.zoodomaintransition;

import dagger.internal.e;
import dagger.internal.j;
import dagger.internal.k;

import retrofit2.Retrofit;

/**
 * Supplies ZooDomainTransitionSecondStepApi from the module. Nothing is kept between calls, so
 * each get() asks the module again.
 */
public final class ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory implements e<ZooDomainTransitionSecondStepApi> {
  private final ZooDomainTransitionApiModule module;

  private final k<Retrofit> retrofitProvider;

  public ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory(
      ZooDomainTransitionApiModule module, k<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZooDomainTransitionSecondStepApi get() {
    // A fresh Retrofit is pulled from the provider on every call rather than stored when the
    // factory is built.
    return provideZooDomainTransitionSecondStepApi(module, retrofitProvider.get());
  }

  public static ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory create(
      ZooDomainTransitionApiModule module, k<Retrofit> retrofitProvider) {
    return new ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that works without a factory instance, given the module and a Retrofit.
   */
  public static ZooDomainTransitionSecondStepApi provideZooDomainTransitionSecondStepApi(
      ZooDomainTransitionApiModule instance, Retrofit retrofit) {
    ZooDomainTransitionSecondStepApi api = instance.provideZooDomainTransitionSecondStepApi(retrofit);
    j.b(api);
    return api;
  }
}
