/*
 * Supplies NetworkErrorsCheckInterceptor instances, each built with a WifiCallback passed in as
 * its errors holder. Unlike the lazy-wrapped factories, get() resolves the callback right away, so
 * the provider is queried every time an interceptor is created.
 */
package ru.melvilor.dmbonus.network.interceptor.error;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.storewifi.api.WifiCallback;

public final class NetworkErrorsCheckInterceptor_Factory implements Factory<NetworkErrorsCheckInterceptor> {
  private final Provider<WifiCallback> errorsHolderProvider;

  public NetworkErrorsCheckInterceptor_Factory(Provider<WifiCallback> errorsHolderProvider) {
    this.errorsHolderProvider = errorsHolderProvider;
  }

  public static NetworkErrorsCheckInterceptor_Factory create(
      Provider<WifiCallback> errorsHolderProvider) {
    return new NetworkErrorsCheckInterceptor_Factory(errorsHolderProvider);
  }

  public static NetworkErrorsCheckInterceptor newInstance(WifiCallback errorsHolder) {
    return new NetworkErrorsCheckInterceptor(errorsHolder);
  }

  @Override
  public NetworkErrorsCheckInterceptor get() {
    // Whether repeated get() calls share one WifiCallback depends on the scope of the provider
    // passed in, not on this factory.
    return newInstance(errorsHolderProvider.get());
  }
}
