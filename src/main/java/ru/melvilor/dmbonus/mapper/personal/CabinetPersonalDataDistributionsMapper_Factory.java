/*
 * Builds CabinetPersonalDataDistributionsMapper instances as a javax.inject Provider. The
 * constructor only stores the Application provider, and each get call resolves it and passes the
 * result to newInstance, which constructs a fresh mapper.
 */
package ru.melvilor.dmbonus.mapper.personal;

import android.app.Application;

import javax.inject.Provider;

public final class CabinetPersonalDataDistributionsMapper_Factory implements Provider<CabinetPersonalDataDistributionsMapper> {
  private final Provider<Application> appProvider;

  public CabinetPersonalDataDistributionsMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CabinetPersonalDataDistributionsMapper get() {
    return newInstance(appProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static CabinetPersonalDataDistributionsMapper_Factory create(
      Provider<Application> appProvider) {
    return new CabinetPersonalDataDistributionsMapper_Factory(appProvider);
  }

  public static CabinetPersonalDataDistributionsMapper newInstance(Application app) {
    return new CabinetPersonalDataDistributionsMapper(app);
  }
}
