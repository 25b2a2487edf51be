/*
 * Supplies RussianDateFormatter instances from an Application provider, resolving it only when get
 * is called.
 */
package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import javax.inject.Provider;

public final class RussianDateFormatter_Factory implements Provider<RussianDateFormatter> {
  private final Provider<Application> appProvider;

  public RussianDateFormatter_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RussianDateFormatter get() {
    // Every call constructs a new formatter. This factory keeps no instance between calls, so any
    // sharing must come from the caller.
    return newInstance(appProvider.get());
  }

  public static RussianDateFormatter_Factory create(Provider<Application> appProvider) {
    return new RussianDateFormatter_Factory(appProvider);
  }

  public static RussianDateFormatter newInstance(Application app) {
    return new RussianDateFormatter(app);
  }
}
