/*
 * Builds ForbiddenErrorInterceptor instances for injection, giving each one a deferred
 * TokenInteractor instead of a resolved one. get() wraps the stored provider with
 * DoubleCheck.lazy, so the interactor is requested only when the interceptor first calls
 * Lazy.get(). Later calls on that Lazy reuse the same instance.
 */
package ru.melvilor.dmbonus.network.interceptor.error;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.token.TokenInteractor;

public final class ForbiddenErrorInterceptor_Factory implements Factory<ForbiddenErrorInterceptor> {
  private final Provider<TokenInteractor> getTokenInteractorProvider;

  public ForbiddenErrorInterceptor_Factory(Provider<TokenInteractor> getTokenInteractorProvider) {
    this.getTokenInteractorProvider = getTokenInteractorProvider;
  }

  public static ForbiddenErrorInterceptor_Factory create(
      Provider<TokenInteractor> getTokenInteractorProvider) {
    return new ForbiddenErrorInterceptor_Factory(getTokenInteractorProvider);
  }

  public static ForbiddenErrorInterceptor newInstance(Lazy<TokenInteractor> getTokenInteractor) {
    return new ForbiddenErrorInterceptor(getTokenInteractor);
  }

  @Override
  public ForbiddenErrorInterceptor get() {
    // Each get() makes a new Lazy wrapper, so the caching holds per interceptor and not across
    // interceptors.
    return newInstance(DoubleCheck.lazy(getTokenInteractorProvider));
  }
}
