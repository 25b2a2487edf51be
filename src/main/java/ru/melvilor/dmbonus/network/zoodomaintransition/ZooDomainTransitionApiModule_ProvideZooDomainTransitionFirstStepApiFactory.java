/*
 * Supplies the first-step transition API to the dependency graph. Each get() call takes a Retrofit
 * instance from the provider and passes it to the module's provide method. The static helper does
 * the actual work and stops a null result before anyone receives it.
 */
package ru.melvilor.dmbonus.network.zoodomaintransition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ZooDomainTransitionApiModule_ProvideZooDomainTransitionFirstStepApiFactory implements Factory<ZooDomainTransitionFirstStepApi> {
  private final ZooDomainTransitionApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZooDomainTransitionApiModule_ProvideZooDomainTransitionFirstStepApiFactory(
      ZooDomainTransitionApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZooDomainTransitionFirstStepApi get() {
    // Nothing is cached here, so every get() fetches Retrofit again and calls the module again.
    return provideZooDomainTransitionFirstStepApi(module, retrofitProvider.get());
  }

  public static ZooDomainTransitionApiModule_ProvideZooDomainTransitionFirstStepApiFactory create(
      ZooDomainTransitionApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ZooDomainTransitionApiModule_ProvideZooDomainTransitionFirstStepApiFactory(module, retrofitProvider);
  }

  public static ZooDomainTransitionFirstStepApi provideZooDomainTransitionFirstStepApi(
      ZooDomainTransitionApiModule instance, Retrofit retrofit) {
    ZooDomainTransitionFirstStepApi api = instance.provideZooDomainTransitionFirstStepApi(retrofit);
    // Throws if the module returned null, so consumers of this factory never receive a null API.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
