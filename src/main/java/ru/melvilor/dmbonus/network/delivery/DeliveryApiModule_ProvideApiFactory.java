/*
 * Builds DeliveryApi for Dagger: get() takes a Retrofit from the provider and passes it, with
 * DeliveryApiModule, to the static provideApi. It returns the module's result after a null check.
 */
package ru.melvilor.dmbonus.network.delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DeliveryApiModule_ProvideApiFactory implements Factory<DeliveryApi> {
  private final DeliveryApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeliveryApiModule_ProvideApiFactory(DeliveryApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static DeliveryApiModule_ProvideApiFactory create(DeliveryApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DeliveryApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static DeliveryApi provideApi(DeliveryApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public DeliveryApi get() {
    // retrofitProvider.get() is called again on each get(); whether it returns a shared Retrofit
    // depends on how that provider is bound.
    return provideApi(module, retrofitProvider.get());
  }
}
