/*
 * Builds PosServicesMapper objects, which StoreInfoStateMapper_Factory in this package takes as a
 * dependency through its own provider; each get() reads the Application provider and returns a new
 * mapper.
 */
package ru.melvilor.dmbonus.mapper.store;

public final class PosServicesMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> appProvider;

  public PosServicesMapper_Factory(javax.inject.Provider<android.app.Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static PosServicesMapper_Factory create(javax.inject.Provider<android.app.Application> appProvider) {
    return new PosServicesMapper_Factory(appProvider);
  }

  public static PosServicesMapper newInstance(android.app.Application app) {
    // There is no caching: each call constructs a separate PosServicesMapper.
    return new PosServicesMapper(app);
  }

  @Override
  public PosServicesMapper get() {
    return newInstance(appProvider.get());
  }
}
