/*
 * Creates a new ExpressMapper on each get call, through the javax.inject Provider contract. It
 * asks the stored Application provider for a value at that moment, so each mapper receives
 * whatever that provider hands out then.
 */
package ru.melvilor.dmbonus.mapper.express;

import android.app.Application;

import javax.inject.Provider;

public final class ExpressMapper_Factory implements Provider<ExpressMapper> {
  private final Provider<Application> appProvider;

  public ExpressMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressMapper get() {
    return newInstance(appProvider.get());
  }

  public static ExpressMapper_Factory create(Provider<Application> appProvider) {
    return new ExpressMapper_Factory(appProvider);
  }

  /**
   * Static path for callers that already hold an Application and need no provider wrapper.
   */
  public static ExpressMapper newInstance(Application app) {
    return new ExpressMapper(app);
  }
}
