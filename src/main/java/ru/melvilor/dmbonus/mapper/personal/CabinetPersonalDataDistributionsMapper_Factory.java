package ru.melvilor.dmbonus.mapper.personal;

import android.app.Application;

import pw.a_2;

/**
 * Each get() creates a fresh mapper using the Application its provider returns at that moment, so
 * no mapper is shared between callers.
 */
public final class CabinetPersonalDataDistributionsMapper_Factory implements a_2<CabinetPersonalDataDistributionsMapper> {
  private final a_2<Application> appProvider;

  public CabinetPersonalDataDistributionsMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CabinetPersonalDataDistributionsMapper get() {
    return newInstance(appProvider.get());
  }

  public static CabinetPersonalDataDistributionsMapper_Factory create(
      a_2<Application> appProvider) {
    return new CabinetPersonalDataDistributionsMapper_Factory(appProvider);
  }

  public static CabinetPersonalDataDistributionsMapper newInstance(Application app) {
    return new CabinetPersonalDataDistributionsMapper(app);
  }
}
