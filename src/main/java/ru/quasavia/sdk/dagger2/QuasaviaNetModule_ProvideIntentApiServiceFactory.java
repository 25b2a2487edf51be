/*
 * Dagger factory for QuasaViaIntentApiService. get() takes an OkHttpClient.Builder and a
 * UserAgentInterceptor from their providers and passes both to
 * QuasaviaNetModule.provideIntentApiService, which decides how they are combined. The static
 * provideIntentApiService takes both values directly for callers that already have them. Either
 * way a null result from the module is rejected.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.quasavia.sdk.api.QuasaViaIntentApiService;
import ru.quasavia.sdk.api.UserAgentInterceptor;

public final class QuasaviaNetModule_ProvideIntentApiServiceFactory implements Factory<QuasaViaIntentApiService> {
  private final QuasaviaNetModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public QuasaviaNetModule_ProvideIntentApiServiceFactory(QuasaviaNetModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public QuasaViaIntentApiService get() {
    // Arguments are evaluated left to right, so the builder provider is queried before the
    // interceptor provider, and both are queried on every call.
    return provideIntentApiService(module, okHttpClientBuilderProvider.get(), userAgentInterceptorProvider.get());
  }

  public static QuasaviaNetModule_ProvideIntentApiServiceFactory create(
      QuasaviaNetModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new QuasaviaNetModule_ProvideIntentApiServiceFactory(module, okHttpClientBuilderProvider, userAgentInterceptorProvider);
  }

  public static QuasaViaIntentApiService provideIntentApiService(
      QuasaviaNetModule instance, OkHttpClient.Builder okHttpClientBuilder,
      UserAgentInterceptor interceptor) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentApiService(okHttpClientBuilder, interceptor));
  }
}
