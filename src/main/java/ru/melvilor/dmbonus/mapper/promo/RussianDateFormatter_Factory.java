package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import pw.a_2;

/**
 * Creates a new RussianDateFormatter on each get(). PromoLabelMapper_Factory takes this type only
 * through a provider.
 */
public final class RussianDateFormatter_Factory implements a_2<RussianDateFormatter> {
  private final a_2<Application> appProvider;

  public RussianDateFormatter_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RussianDateFormatter get() {
    return newInstance(appProvider.get());
  }

  public static RussianDateFormatter_Factory create(a_2<Application> appProvider) {
    return new RussianDateFormatter_Factory(appProvider);
  }

  public static RussianDateFormatter newInstance(Application app) {
    return new RussianDateFormatter(app);
  }
}
