/*
 * Builds CommonInfoViewModel from an Application and a Navigator. create stores both providers,
 * and each get() asks each provider once, the Application first, then passes the results to
 * newInstance. Every call therefore returns a new view model, and newInstance can be called
 * directly when both values are already resolved.
 */
package ru.melvilor.dmbonus.presentation.info;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class CommonInfoViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public CommonInfoViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CommonInfoViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static CommonInfoViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new CommonInfoViewModel_Factory(appProvider, navProvider);
  }

  public static CommonInfoViewModel newInstance(Application app, Navigator nav) {
    return new CommonInfoViewModel(app, nav);
  }
}
