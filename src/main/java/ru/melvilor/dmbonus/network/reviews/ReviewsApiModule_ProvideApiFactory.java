/*
 * Dagger factory for ReviewsApi: get() asks the provider for a Retrofit on every call, hands it to
 * the module's provideApi and returns the result, with no caching. The static provideApi does the
 * actual work and stops a null module result with an exception before it is returned.
 */
package ru.melvilor.dmbonus.network.reviews;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReviewsApiModule_ProvideApiFactory implements Factory<ReviewsApi> {
  private final ReviewsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReviewsApiModule_ProvideApiFactory(ReviewsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewsApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static ReviewsApiModule_ProvideApiFactory create(ReviewsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReviewsApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static ReviewsApi provideApi(ReviewsApiModule instance, Retrofit retrofit) {
    ReviewsApi api = instance.provideApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
