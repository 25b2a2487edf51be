/*
 * Produces an OffersApi by giving a Retrofit instance to OffersApiModule.provideOffersApi. The
 * factory keeps the module and a Retrofit provider. Each get() resolves Retrofit and calls the
 * static provideOffersApi, which checks the result for null before returning it.
 */
package ru.melvilor.dmbonus.network.offers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OffersApiModule_ProvideOffersApiFactory implements Factory<OffersApi> {
  private final OffersApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OffersApiModule_ProvideOffersApiFactory(OffersApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OffersApiModule_ProvideOffersApiFactory create(OffersApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OffersApiModule_ProvideOffersApiFactory(module, retrofitProvider);
  }

  public static OffersApi provideOffersApi(OffersApiModule module, Retrofit retrofit) {
    OffersApi api = module.provideOffersApi(retrofit);
    // Throws a NullPointerException when the module yields null, so the error shows up at creation
    // rather than at first use.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public OffersApi get() {
    return provideOffersApi(module, retrofitProvider.get());
  }
}
