/*
 * Builds StoresFilterMapper, the only mapper in this package whose factory takes a dependency: the
 * Application, which is resolved on every get.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import javax.inject.Provider;

public final class StoresFilterMapper_Factory implements Provider<StoresFilterMapper> {
  private final Provider<Application> appProvider;

  public StoresFilterMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public StoresFilterMapper get() {
    return newInstance(appProvider.get());
  }

  public static StoresFilterMapper_Factory create(Provider<Application> appProvider) {
    // Unlike the no-argument mapper factories, this returns a new factory on each call, since
    // every factory must carry its own provider.
    return new StoresFilterMapper_Factory(appProvider);
  }

  public static StoresFilterMapper newInstance(Application app) {
    return new StoresFilterMapper(app);
  }
}
