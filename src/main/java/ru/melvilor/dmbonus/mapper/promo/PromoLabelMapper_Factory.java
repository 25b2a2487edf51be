package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import pw.a_2;

/**
 * Builds a new PromoLabelMapper on each get() from the Application and a RussianDateFormatter,
 * both read from their providers on that call.
 */
public final class PromoLabelMapper_Factory implements a_2<PromoLabelMapper> {
  private final a_2<Application> appProvider;

  private final a_2<RussianDateFormatter> rdfProvider;

  public PromoLabelMapper_Factory(a_2<Application> appProvider,
      a_2<RussianDateFormatter> rdfProvider) {
    this.appProvider = appProvider;
    this.rdfProvider = rdfProvider;
  }

  @Override
  public PromoLabelMapper get() {
    return newInstance(appProvider.get(), rdfProvider.get());
  }

  public static PromoLabelMapper_Factory create(a_2<Application> appProvider,
      a_2<RussianDateFormatter> rdfProvider) {
    return new PromoLabelMapper_Factory(appProvider, rdfProvider);
  }

  public static PromoLabelMapper newInstance(Application app,
      RussianDateFormatter russianDateFormatter) {
    return new PromoLabelMapper(app, russianDateFormatter);
  }
}
