/*
 * Dagger factory that supplies QuasaViaIntentApi by calling QuasaviaModule.provideIntentRepository
 * with a QuasaViaIntentApiService. get() resolves the service from its provider on each call,
 * whereas the static provideIntentRepository takes a service directly, so callers that already
 * hold one skip the provider. Both paths go through the same null check.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaViaIntentApiService;

public final class QuasaviaModule_ProvideIntentRepositoryFactory implements Factory<QuasaViaIntentApi> {
  private final QuasaviaModule module;

  private final Provider<QuasaViaIntentApiService> apiServiceProvider;

  public QuasaviaModule_ProvideIntentRepositoryFactory(QuasaviaModule module,
      Provider<QuasaViaIntentApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public QuasaViaIntentApi get() {
    // The service provider is asked on every call, and the module method runs again each time.
    return provideIntentRepository(module, apiServiceProvider.get());
  }

  public static QuasaviaModule_ProvideIntentRepositoryFactory create(
      QuasaviaModule module,
      Provider<QuasaViaIntentApiService> apiServiceProvider) {
    return new QuasaviaModule_ProvideIntentRepositoryFactory(module, apiServiceProvider);
  }

  public static QuasaViaIntentApi provideIntentRepository(QuasaviaModule instance,
      QuasaViaIntentApiService apiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // binding fails here rather than later, where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentRepository(apiService));
  }
}
