/*
 * Builds ScannedPluralProductsMapper objects from an Application provider, deferring the lookup
 * until get.
 */
package ru.melvilor.dmbonus.mapper.scanner;

import android.app.Application;

import javax.inject.Provider;

public final class ScannedPluralProductsMapper_Factory implements Provider<ScannedPluralProductsMapper> {
  private final Provider<Application> appProvider;

  public ScannedPluralProductsMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ScannedPluralProductsMapper get() {
    // Each call fetches the application afresh and returns a new mapper. The static newInstance
    // does the same without a provider, for callers that already hold an Application.
    return newInstance(appProvider.get());
  }

  public static ScannedPluralProductsMapper_Factory create(Provider<Application> appProvider) {
    return new ScannedPluralProductsMapper_Factory(appProvider);
  }

  public static ScannedPluralProductsMapper newInstance(Application application) {
    return new ScannedPluralProductsMapper(application);
  }
}
