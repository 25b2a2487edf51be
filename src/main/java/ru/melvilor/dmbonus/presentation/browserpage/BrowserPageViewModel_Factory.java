/*
 * Builds BrowserPageViewModel instances from an application provider and a navigator provider. get
 * resolves both providers each time it is called and passes the values to newInstance, which
 * callers can also use directly when they already hold the dependencies. create only wraps the two
 * providers in a new factory.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class BrowserPageViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public BrowserPageViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public BrowserPageViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static BrowserPageViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new BrowserPageViewModel_Factory(appProvider, navProvider);
  }

  public static BrowserPageViewModel newInstance(Application app, Navigator nav) {
    return new BrowserPageViewModel(app, nav);
  }
}
