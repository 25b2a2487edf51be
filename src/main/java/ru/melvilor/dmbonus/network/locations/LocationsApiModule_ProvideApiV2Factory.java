/*
 * Turns a Retrofit instance into a LocationsApiV2 through LocationsApiModule.provideApiV2, the
 * counterpart of the V1 factory in this package. Each get() asks the provider for Retrofit and
 * hands it, with the stored module, to the static provideApiV2.
 */
package ru.melvilor.dmbonus.network.locations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LocationsApiModule_ProvideApiV2Factory implements Factory<LocationsApiV2> {
  private final LocationsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationsApiModule_ProvideApiV2Factory(LocationsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationsApiModule_ProvideApiV2Factory create(LocationsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LocationsApiModule_ProvideApiV2Factory(module, retrofitProvider);
  }

  public static LocationsApiV2 provideApiV2(LocationsApiModule module, Retrofit retrofit) {
    LocationsApiV2 api = module.provideApiV2(retrofit);
    // A null from the module stops here with a NullPointerException, so callers of get() never
    // receive null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public LocationsApiV2 get() {
    return provideApiV2(module, retrofitProvider.get());
  }
}
