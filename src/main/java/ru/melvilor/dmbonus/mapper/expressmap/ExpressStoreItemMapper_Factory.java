package ru.melvilor.dmbonus.mapper.expressmap;

import android.app.Application;

import pw.a_2;

public final class ExpressStoreItemMapper_Factory implements a_2<ExpressStoreItemMapper> {
  private final a_2<Application> appProvider;

  public ExpressStoreItemMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressStoreItemMapper get() {
    // Builds a new ExpressStoreItemMapper on each get(), using whatever Application the provider
    // returns at that moment.
    return newInstance(appProvider.get());
  }

  public static ExpressStoreItemMapper_Factory create(a_2<Application> appProvider) {
    return new ExpressStoreItemMapper_Factory(appProvider);
  }

  public static ExpressStoreItemMapper newInstance(Application app) {
    return new ExpressStoreItemMapper(app);
  }
}
