/*
 * Provides RequestDoubleInterceptor for Dagger from a RequestDoubleInterceptorListener, which
 * lives in the same package and so needs no import. Each get() resolves the listener eagerly and
 * constructs a new interceptor via newInstance.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestDoubleInterceptor_Factory implements Factory<RequestDoubleInterceptor> {
  private final Provider<RequestDoubleInterceptorListener> listenerProvider;

  public RequestDoubleInterceptor_Factory(
      Provider<RequestDoubleInterceptorListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static RequestDoubleInterceptor_Factory create(
      Provider<RequestDoubleInterceptorListener> listenerProvider) {
    return new RequestDoubleInterceptor_Factory(listenerProvider);
  }

  public static RequestDoubleInterceptor newInstance(RequestDoubleInterceptorListener listener) {
    return new RequestDoubleInterceptor(listener);
  }

  @Override
  public RequestDoubleInterceptor get() {
    // The listener is fetched when get() is called, not when the factory is created.
    return newInstance(listenerProvider.get());
  }
}
