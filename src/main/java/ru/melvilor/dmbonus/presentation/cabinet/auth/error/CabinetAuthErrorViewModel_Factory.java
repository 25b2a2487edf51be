/*
 * Builds CabinetAuthErrorViewModel objects from an Application provider and a Navigator provider.
 * The constructor and create() store both without checks, and newInstance() is for callers that
 * already hold the two values.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.error;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class CabinetAuthErrorViewModel_Factory implements Provider<CabinetAuthErrorViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public CabinetAuthErrorViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CabinetAuthErrorViewModel get() {
    // Java evaluates the arguments left to right, so app is fetched before nav. If either provider
    // throws, no view model is built.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static CabinetAuthErrorViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new CabinetAuthErrorViewModel_Factory(appProvider, navProvider);
  }

  public static CabinetAuthErrorViewModel newInstance(Application app, Navigator nav) {
    return new CabinetAuthErrorViewModel(app, nav);
  }
}
