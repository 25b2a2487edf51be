/*
 * Creates a new ExpressStoreItemMapper on each get call, through the javax.inject Provider
 * contract. The Application is taken from the stored provider at every call rather than once, when
 * the factory is built.
 */
package ru.melvilor.dmbonus.mapper.expressmap;

import android.app.Application;

import javax.inject.Provider;

public final class ExpressStoreItemMapper_Factory implements Provider<ExpressStoreItemMapper> {
  private final Provider<Application> appProvider;

  public ExpressStoreItemMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressStoreItemMapper get() {
    return newInstance(appProvider.get());
  }

  public static ExpressStoreItemMapper_Factory create(Provider<Application> appProvider) {
    return new ExpressStoreItemMapper_Factory(appProvider);
  }

  /**
   * Direct construction path that skips the provider, used by get and open to callers that already
   * hold an Application.
   */
  public static ExpressStoreItemMapper newInstance(Application app) {
    return new ExpressStoreItemMapper(app);
  }
}
