/*
 * Provides CumulativeDiscountApi to Dagger by combining CumulativeDiscountApiModule with a
 * Retrofit instance. The factory keeps only the module and the Retrofit provider. Retrofit is
 * requested from that provider on every get(), and the static provideCumulativeDiscountApi
 * performs the module call plus a null check.
 */
package ru.melvilor.dmbonus.network.cumulativediscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CumulativeDiscountApiModule_ProvideCumulativeDiscountApiFactory implements Factory<CumulativeDiscountApi> {
  private final CumulativeDiscountApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CumulativeDiscountApiModule_ProvideCumulativeDiscountApiFactory(
      CumulativeDiscountApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CumulativeDiscountApiModule_ProvideCumulativeDiscountApiFactory create(
      CumulativeDiscountApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CumulativeDiscountApiModule_ProvideCumulativeDiscountApiFactory(module, retrofitProvider);
  }

  public static CumulativeDiscountApi provideCumulativeDiscountApi(
      CumulativeDiscountApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module yields null, so a broken module fails at the point
    // where the API is provided.
    return Preconditions.checkNotNullFromProvides(instance.provideCumulativeDiscountApi(retrofit));
  }

  @Override
  public CumulativeDiscountApi get() {
    return provideCumulativeDiscountApi(module, retrofitProvider.get());
  }
}
