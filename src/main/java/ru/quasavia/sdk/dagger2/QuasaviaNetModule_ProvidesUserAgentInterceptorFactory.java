/*
 * Dagger factory whose get() asks QuasaviaNetModule for a UserAgentInterceptor; the module
 * instance is its only input.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quasavia.sdk.api.UserAgentInterceptor;

public final class QuasaviaNetModule_ProvidesUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final QuasaviaNetModule module;

  public QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(
      QuasaviaNetModule module) {
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    return providesUserAgentInterceptor(module);
  }

  public static QuasaviaNetModule_ProvidesUserAgentInterceptorFactory create(
      QuasaviaNetModule module) {
    return new QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(module);
  }

  public static UserAgentInterceptor providesUserAgentInterceptor(QuasaviaNetModule instance) {
    // The module method runs on every call, and a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserAgentInterceptor());
  }
}
