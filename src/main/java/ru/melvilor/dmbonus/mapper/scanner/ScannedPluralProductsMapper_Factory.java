package ru.melvilor.dmbonus.mapper.scanner;

import android.app.Application;

import pw.a_2;

/**
 * Each get() returns a new ScannedPluralProductsMapper built from the Application the provider
 * returns on that call. No mapper is kept.
 */
public final class ScannedPluralProductsMapper_Factory implements a_2<ScannedPluralProductsMapper> {
  private final a_2<Application> appProvider;

  public ScannedPluralProductsMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ScannedPluralProductsMapper get() {
    return newInstance(appProvider.get());
  }

  public static ScannedPluralProductsMapper_Factory create(a_2<Application> appProvider) {
    return new ScannedPluralProductsMapper_Factory(appProvider);
  }

  public static ScannedPluralProductsMapper newInstance(Application application) {
    return new ScannedPluralProductsMapper(application);
  }
}
