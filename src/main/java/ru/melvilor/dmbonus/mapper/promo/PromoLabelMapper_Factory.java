/*
 * Creates PromoLabelMapper objects, which need the Application and a RussianDateFormatter. Both
 * arrive as providers and are resolved on every get call, so which formatter instance is used
 * depends on how the injected provider behaves.
 */
package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import javax.inject.Provider;

public final class PromoLabelMapper_Factory implements Provider<PromoLabelMapper> {
  private final Provider<Application> appProvider;

  private final Provider<RussianDateFormatter> rdfProvider;

  public PromoLabelMapper_Factory(Provider<Application> appProvider,
      Provider<RussianDateFormatter> rdfProvider) {
    this.appProvider = appProvider;
    this.rdfProvider = rdfProvider;
  }

  @Override
  public PromoLabelMapper get() {
    // Each call resolves the application before the date formatter and builds a new label mapper.
    return newInstance(appProvider.get(), rdfProvider.get());
  }

  public static PromoLabelMapper_Factory create(Provider<Application> appProvider,
      Provider<RussianDateFormatter> rdfProvider) {
    return new PromoLabelMapper_Factory(appProvider, rdfProvider);
  }

  public static PromoLabelMapper newInstance(Application app,
      RussianDateFormatter russianDateFormatter) {
    return new PromoLabelMapper(app, russianDateFormatter);
  }
}
