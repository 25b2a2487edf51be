package ru.melvilor.dmbonus.mapper.express;

import android.app.Application;

import pw.a_2;

/**
 * Builds a new ExpressMapper on every get(), asking the provider for the Application each time.
 */
public final class ExpressMapper_Factory implements a_2<ExpressMapper> {
  private final a_2<Application> appProvider;

  public ExpressMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressMapper get() {
    return newInstance(appProvider.get());
  }

  public static ExpressMapper_Factory create(a_2<Application> appProvider) {
    return new ExpressMapper_Factory(appProvider);
  }

  public static ExpressMapper newInstance(Application app) {
    return new ExpressMapper(app);
  }
}
