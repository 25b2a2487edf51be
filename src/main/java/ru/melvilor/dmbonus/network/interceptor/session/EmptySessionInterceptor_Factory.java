/*
 * Supplies EmptySessionInterceptor instances whose ResetSessionDelegate is deferred. get() wraps
 * the stored provider in DoubleCheck.lazy, so the delegate and its own four dependencies are built
 * only when the interceptor first asks for it. The delegate is then cached inside that
 * interceptor's Lazy.
 */
package ru.melvilor.dmbonus.network.interceptor.session;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.network.interceptor.session.delegate.ResetSessionDelegate;

public final class EmptySessionInterceptor_Factory implements Factory<EmptySessionInterceptor> {
  private final Provider<ResetSessionDelegate> resetSessionDelegateProvider;

  public EmptySessionInterceptor_Factory(Provider<ResetSessionDelegate> resetSessionDelegateProvider) {
    this.resetSessionDelegateProvider = resetSessionDelegateProvider;
  }

  public static EmptySessionInterceptor_Factory create(
      Provider<ResetSessionDelegate> resetSessionDelegateProvider) {
    return new EmptySessionInterceptor_Factory(resetSessionDelegateProvider);
  }

  /**
   * Callers with their own Lazy can pass it here directly, bypassing the stored provider.
   */
  public static EmptySessionInterceptor newInstance(Lazy<ResetSessionDelegate> resetSessionDelegate) {
    return new EmptySessionInterceptor(resetSessionDelegate);
  }

  @Override
  public EmptySessionInterceptor get() {
    return newInstance(DoubleCheck.lazy(resetSessionDelegateProvider));
  }
}
