/*
 * Dagger factory for QuasaViaIntentApi: get() pulls a QuasaViaIntentApiService from its provider
 * and passes it to the constructor. create wraps a provider, while newInstance builds directly
 * from a service the caller already has.
 */
package ru.quasavia.sdk.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuasaViaIntentApi_Factory implements Factory<QuasaViaIntentApi> {
  private final Provider<QuasaViaIntentApiService> apiServiceProvider;

  public QuasaViaIntentApi_Factory(
      Provider<QuasaViaIntentApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public QuasaViaIntentApi get() {
    // The provider is asked again on every call, so each get() builds a new QuasaViaIntentApi.
    return newInstance(apiServiceProvider.get());
  }

  public static QuasaViaIntentApi_Factory create(
      Provider<QuasaViaIntentApiService> apiServiceProvider) {
    return new QuasaViaIntentApi_Factory(apiServiceProvider);
  }

  public static QuasaViaIntentApi newInstance(QuasaViaIntentApiService apiService) {
    return new QuasaViaIntentApi(apiService);
  }
}
