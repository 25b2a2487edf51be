/*
 * Turns a Retrofit instance into a LocationsApiV1 by delegating to
 * LocationsApiModule.provideApiV1. get() fetches Retrofit from its provider on each call and
 * passes it along with the stored module. The static provideApiV1 rejects a null result before
 * returning.
 */
package ru.melvilor.dmbonus.network.locations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LocationsApiModule_ProvideApiV1Factory implements Factory<LocationsApiV1> {
  private final LocationsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationsApiModule_ProvideApiV1Factory(LocationsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationsApiModule_ProvideApiV1Factory create(LocationsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LocationsApiModule_ProvideApiV1Factory(module, retrofitProvider);
  }

  public static LocationsApiV1 provideApiV1(LocationsApiModule module, Retrofit retrofit) {
    LocationsApiV1 api = module.provideApiV1(retrofit);
    // Throws a NullPointerException if the module method returned null, so a missing binding fails
    // here instead of at a later use.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public LocationsApiV1 get() {
    return provideApiV1(module, retrofitProvider.get());
  }
}
