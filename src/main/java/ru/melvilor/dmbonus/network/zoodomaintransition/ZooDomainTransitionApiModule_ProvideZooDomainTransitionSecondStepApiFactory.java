/*
 * Supplies the second-step transition API to the dependency graph, with the same shape as the
 * first-step factory. get() takes Retrofit from the provider and hands it to the module's
 * second-step provide method. The static helper checks that result for null before returning it.
 */
package ru.melvilor.dmbonus.network.zoodomaintransition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory implements Factory<ZooDomainTransitionSecondStepApi> {
  private final ZooDomainTransitionApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory(
      ZooDomainTransitionApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZooDomainTransitionSecondStepApi get() {
    // Each get() call asks the provider and the module afresh; this factory keeps no instance
    // between calls.
    return provideZooDomainTransitionSecondStepApi(module, retrofitProvider.get());
  }

  public static ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory create(
      ZooDomainTransitionApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ZooDomainTransitionApiModule_ProvideZooDomainTransitionSecondStepApiFactory(module, retrofitProvider);
  }

  public static ZooDomainTransitionSecondStepApi provideZooDomainTransitionSecondStepApi(
      ZooDomainTransitionApiModule instance, Retrofit retrofit) {
    ZooDomainTransitionSecondStepApi api = instance.provideZooDomainTransitionSecondStepApi(retrofit);
    // A null from the module fails here instead of reaching injection sites as a null dependency.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
